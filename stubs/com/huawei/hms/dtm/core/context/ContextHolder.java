// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). Holds the
// context the tag manager was initialised with.
package com.huawei.hms.dtm.core.context;

import android.content.Context;

import com.huawei.hms.dtm.core.DynamicTagManager;

public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return DynamicTagManager.getInstance().context;
    }
}
