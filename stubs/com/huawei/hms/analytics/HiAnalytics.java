// Stand-in for HUAWEI Analytics (com.huawei.hms.analytics, not served): an analytics service is not rebuilt here.
// It hands out one HiAnalyticsInstance per process, which keeps what the app reports.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {
    private static HiAnalyticsInstance instance;

    private HiAnalytics() {
    }

    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalyticsInstance();
        }
        return instance;
    }
}
