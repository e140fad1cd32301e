/*
 * Defines the operations that DtmHandle queues and then forwards to whichever implementation,
 * local or HMS core, it selects at runtime.
 */
package com.huawei.hms.dtm.sdk;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.dtm.core.OnDtmFilterListener;

public interface DtmDelegate {

    void initialize(Context context, Context dynamicContext);

    void preview(String containerId);

    void logEvent(String eventName, Bundle parameters);

    void logAutoEvent(String eventName, Bundle parameters);

    void setFilter(OnDtmFilterListener dtmFilterListener);

    void flush();
}
