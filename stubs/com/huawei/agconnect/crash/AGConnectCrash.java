// Stand-in for AppGallery Connect Crash (com.huawei.agconnect.crash, not served): the entry point the app calls.
package com.huawei.agconnect.crash;

public class AGConnectCrash {
    private static final AGConnectCrash INSTANCE = new AGConnectCrash();
    private boolean collectionEnabled;

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public void enableCrashCollection(boolean enable) {
        collectionEnabled = enable;
    }
}
