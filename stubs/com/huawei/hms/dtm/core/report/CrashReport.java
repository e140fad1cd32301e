// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). A crash
// report of the tag engine; reporting it writes it to Android's log.
package com.huawei.hms.dtm.core.report;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private String configurationId;
    private String crashInfo;

    public static CrashReport create() {
        return new CrashReport();
    }

    public CrashReport setConfigurationId(String configurationId) {
        this.configurationId = configurationId;
        return this;
    }

    public CrashReport setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
        return this;
    }

    public void report(Context context) {
        Log.e("DTM-Crash", configurationId + ": " + crashInfo);
    }
}
