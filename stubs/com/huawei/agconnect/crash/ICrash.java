// Stand-in for AppGallery Connect Crash (com.huawei.agconnect.crash, not served). The crash
// service that the app's CrashImpl implements.
package com.huawei.agconnect.crash;

public interface ICrash {
    void enableCrashCollection(boolean enable);

    void createException();
}
