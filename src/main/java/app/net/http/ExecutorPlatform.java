/*
 * current is one shared Default; callbackExecutor, a cached pool reusing idle threads, exists only
 * on Default, so reaching it through current needs a cast.
 */
package app.net.http;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor network calls run on.
 */
public class ExecutorPlatform {
    public static final ExecutorPlatform current = new Default();

    public static class Default extends ExecutorPlatform {
        public final Executor callbackExecutor = Executors.newCachedThreadPool();
    }
}
