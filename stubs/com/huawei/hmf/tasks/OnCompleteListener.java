// Stand-in for the HMF task library that AppGallery Connect and HMS use (com.huawei.hmf.tasks, not served). Completion
// listener.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
