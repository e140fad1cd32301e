/*
 * Pairs an OkHttp client with an executor; both fields are public and mutable, and are stored
 * unchecked.
 */
package app.net.http;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public class CallConfig {
    public OkHttpClient client;
    public Executor callbackExecutor;

    public CallConfig(OkHttpClient client, Executor callbackExecutor) {
        this.client = client;
        this.callbackExecutor = callbackExecutor;
    }
}
