// Stand-in for HUAWEI Location Kit (com.huawei.hms.location, not served). Receives location results.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
