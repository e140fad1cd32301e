/*
 * Connects an asynchronous token task to a thread that waits on the latch. On failure it forwards
 * the task's exception. On success it stores a TokenCache on the provider, writes the cache's
 * three fields to encrypted preferences, and sets the cache as the source's result. In both cases
 * the latch is counted down last, so the released waiter finds the source's task already
 * completed.
 */
package app.auth.token;

import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.common.api.Logger;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public class TokenFetchCallback implements OnCompleteListener<TokenPlaceholder> {
    public final CredentialsProviderImpl provider;

    public final TaskCompletionSource taskSource;

    public final CountDownLatch latch;

    public TokenFetchCallback(CredentialsProviderImpl provider, TaskCompletionSource taskSource,
        CountDownLatch latch) {
        this.provider = provider;
        this.taskSource = taskSource;
        this.latch = latch;
    }


    @Override
    public void onComplete(Task<TokenPlaceholder> task) {
        Logger.i("CredentialsProviderImpl", "onComplete");
        if (!task.isSuccessful()) {
            taskSource.setException(task.getException());
            // The failure path also counts down, so the waiting thread is never left blocked.
            latch.countDown();
            return;
        }
        // This only checks that a result exists. The placeholder carries no token, so the cache
        // built next has a null token and validTime = now - 120,000, which isTokenValid reports as
        // invalid.
        Objects.requireNonNull(task.getResult());
        provider.tokenCache = new TokenCache(null, 0);

        TokenPrefsStore store = TokenPrefsStore.getInstance();
        TokenCache tokenCache = provider.tokenCache;
        if (tokenCache != null) {
            // File name and keys match the annotations on TokenCache, so the stored values line up
            // with its fields.
            store.prefUtil.put("com.huawei.agconnect", "tokenString", String.class, tokenCache.tokenString, AgcCrypto.class);
            store.prefUtil.put("com.huawei.agconnect", "expires", Long.class, tokenCache.expires, AgcCrypto.class);
            store.prefUtil.put("com.huawei.agconnect", "validTime", Long.class, tokenCache.validTime, AgcCrypto.class);
        }
        taskSource.setResult(provider.tokenCache);
        latch.countDown();
    }
}
