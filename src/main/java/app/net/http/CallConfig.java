package app.net.http;

import java.util.concurrent.Executor;

import m.e0;

/**
 * Holds the client and executor passed to the constructor, unchanged.
 */
public class CallConfig {
    public e0 client;
    public Executor callbackExecutor;

    public CallConfig(e0 client, Executor callbackExecutor) {
        this.client = client;
        this.callbackExecutor = callbackExecutor;
    }
}
