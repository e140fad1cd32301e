// Stand-in for the HMF task library that AppGallery Connect and HMS use (com.huawei.hmf.tasks, not served). Success listener.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
