// Stand-in for the HMF task library that AppGallery Connect and HMS use (com.huawei.hmf.tasks, not served). Failure listener.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
