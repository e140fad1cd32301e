/*
 * Implements DtmDelegate by forwarding each call directly, on the caller's thread, to the
 * DynamicTagManager singleton bundled with this library. DtmHandle installs it when no HMS core
 * delegate is loaded, when the remote core is not newer, or when the remote version query fails.
 */
package com.huawei.hms.dtm.sdk;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.dtm.core.DynamicTagManager;
import com.huawei.hms.dtm.core.OnDtmFilterListener;

/**
 * The delegate impl for the API module.
 *
 */
public class ApiCoreDelegate implements DtmDelegate {

    /**
     * Fetched once when this delegate is constructed, so every method reaches the same shared
     * manager.
     */
    private DynamicTagManager manager = DynamicTagManager.getInstance();

    @Override
    public void initialize(Context context, Context dynamicContext) {
        manager.initialize(context, context);
    }

    @Override
    public void preview(String containerId) {
        manager.preview(containerId);
    }

    @Override
    public void logEvent(String eventName, Bundle parameters) {
        manager.logEvent(eventName, parameters);
    }

    @Override
    public void logAutoEvent(String eventName, Bundle parameters) {
        manager.logAutoEvent(eventName, parameters);
    }

    @Override
    public void setFilter(OnDtmFilterListener dtmFilterListener) {
        manager.setDtmFilter(dtmFilterListener);
    }

    @Override
    public void flush() {
        manager.flush();
    }
}
