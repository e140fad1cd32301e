// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). Loads the tag
// manager of HMS Core, which this machine does not have, so the app's own core is used.
package com.huawei.hms.dtm.sdk.loader;

import android.content.Context;

import com.huawei.hms.dtm.provider.api.IDtmDelegate;

public final class HmsCoreLoader {
    private Context context;

    public IDtmDelegate loadDelegate(Context context) {
        this.context = context;
        return null;
    }

    public Context getContext() {
        return context;
    }
}
