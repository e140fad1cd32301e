// Stand-in for HUAWEI Location Kit (com.huawei.hms.location, not served). Hands out the fused
// location client.
package com.huawei.hms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
