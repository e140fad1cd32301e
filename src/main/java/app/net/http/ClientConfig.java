/*
 * Bundles a Context, an OkHttp client and an executor; NetworkCallTask reads the context to check
 * connectivity and the client to run the request.
 */
package app.net.http;

import android.content.Context;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public class ClientConfig {
    public Context context;
    public OkHttpClient client;
    public Executor executor;

    public ClientConfig(Context context, OkHttpClient client, Executor executor) {
        this.context = context;
        this.client = client;
        this.executor = executor;
    }
}
