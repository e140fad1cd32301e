/*
 * Each call returns a task from a fresh TaskCompletionSource. A cached token that is still valid
 * completes it at once. Otherwise a placeholder is made on FETCH_EXECUTOR, and TokenFetchCallback,
 * given this provider, the source and a latch, completes it later.
 */
package app.auth.token;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;
import com.huawei.hmf.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import auth.token.TokenProvider;
import auth.token.TokenResult;

/**
 * Supplies the client token for the crash uploads: the cached one while it is valid, else a new
 * one from the credential service. That service cannot be had here, so a fetch yields an empty
 * placeholder, which TokenFetchCallback caches.
 */
public class CredentialsProviderImpl implements TokenProvider {
    /**
     * One thread, so concurrent fetches run one after another.
     */
    public static final Executor FETCH_EXECUTOR = Executors.newSingleThreadExecutor();
    public TokenCache tokenCache;

    @Override
    public Task<TokenResult> getTokenTask() {
        TaskCompletionSource<TokenResult> source = new TaskCompletionSource<>();
        // A null or expired cache falls through to a fetch, so the first call on a provider always
        // fetches.
        if (tokenCache != null && tokenCache.isTokenValid()) {
            source.setResult(tokenCache);
            return source.getTask();
        }
        CountDownLatch latch = new CountDownLatch(1);
        Tasks.callInBackground(FETCH_EXECUTOR, new Callable<TokenPlaceholder>() {
            @Override
            public TokenPlaceholder call() {
                return new TokenPlaceholder();
            }
        }).addOnCompleteListener(TaskExecutors.immediate(), new TokenFetchCallback(this, source, latch));
        return source.getTask();
    }
}
