// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). Its logger,
// writing to Android's log.
package com.huawei.hms.dtm.core.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String message) {
        Log.e("DTM", message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
