// Stand-in for HMS Core's availability check (com.huawei.hms.api), which no registry serves. It stands for a device
// with HMS Core installed, so it always answers SUCCESS: the app takes its Huawei path.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
