/*
 * Supplies the token result, as an asynchronous task, that crash uploads attach to their requests.
 */
package auth.token;

import com.huawei.hmf.tasks.Task;

public interface TokenProvider {
    Task<TokenResult> getTokenTask();
}
