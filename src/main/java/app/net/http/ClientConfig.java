package app.net.http;

import android.content.Context;

import java.util.concurrent.Executor;

import m.e0;

/**
 * context may be null. NetworkCallTask then reports no network instead of sending a request.
 */
public class ClientConfig {
    public Context context;
    public e0 client;
    public Executor executor;

    public ClientConfig(Context context, e0 client, Executor executor) {
        this.context = context;
        this.client = client;
        this.executor = executor;
    }
}
