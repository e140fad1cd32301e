// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). What the tag
// engine asks of its host.
package com.huawei.hms.dtm.core.api;

import android.os.Bundle;

import java.util.concurrent.Executor;

public interface EngineHost {
    Executor getCoreExecutor();

    String getResourceVersion();

    String getConfigurationID();

    String getUserProfile(String accessKey);

    boolean isReportToHwAnalytics();

    void onEventExecuted(String eventName, Bundle bundle);
}
