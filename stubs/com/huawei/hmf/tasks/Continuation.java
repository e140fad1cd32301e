// Stand-in for the HMF task library that AppGallery Connect and HMS use (com.huawei.hmf.tasks, not served). The work that
// continues a task.
package com.huawei.hmf.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
