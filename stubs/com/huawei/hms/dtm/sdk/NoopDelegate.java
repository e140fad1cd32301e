// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). The delegate
// that does nothing until one is selected.
package com.huawei.hms.dtm.sdk;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.dtm.core.OnDtmFilterListener;

class NoopDelegate implements DtmDelegate {
    @Override
    public void initialize(Context context, Context dynamicContext) {
    }

    @Override
    public void preview(String containerId) {
    }

    @Override
    public void logEvent(String eventName, Bundle parameters) {
    }

    @Override
    public void logAutoEvent(String eventName, Bundle parameters) {
    }

    @Override
    public void setFilter(OnDtmFilterListener dtmFilterListener) {
    }

    @Override
    public void flush() {
    }
}
