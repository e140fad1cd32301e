// Stand-in for AppGallery Connect core (com.huawei.agconnect, not served). The instance that
// holds the app's context for the AppGallery Connect services.
package com.huawei.agconnect;

import android.content.Context;

public final class AGConnectInstance {
    private static AGConnectInstance instance;
    private final Context context;

    private AGConnectInstance(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        instance = new AGConnectInstance(context);
    }

    public static synchronized AGConnectInstance getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
