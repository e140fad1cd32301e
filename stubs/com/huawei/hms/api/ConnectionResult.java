// Stand-in for HMS Core's com.huawei.hms.api.ConnectionResult (not served): the result codes the app compares with.
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
