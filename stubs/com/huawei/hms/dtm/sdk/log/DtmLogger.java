// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). Its log,
// writing to Android's log.
package com.huawei.hms.dtm.sdk.log;

import android.util.Log;

public final class DtmLogger {
    private static final DtmLogger INSTANCE = new DtmLogger();

    public static DtmLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("HMS-DTM", message);
    }
}
