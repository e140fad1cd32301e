// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). The tag engine
// is not rebuilt: this manager keeps what the app hands it (context, filter, events) and a flush sends nothing.
package com.huawei.hms.dtm.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class DynamicTagManager {
    private static final DynamicTagManager INSTANCE = new DynamicTagManager();
    public Context context;
    public String previewContainer;
    public OnDtmFilterListener filter;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static DynamicTagManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Context dynamicContext) {
        this.context = context;
    }

    public void preview(String containerId) {
        previewContainer = containerId;
    }

    public synchronized void logEvent(String eventName, Bundle parameters) {
        events.add(new Pair<>(eventName, parameters));
    }

    public void logAutoEvent(String eventName, Bundle parameters) {
        logEvent(eventName, parameters);
    }

    public void setDtmFilter(OnDtmFilterListener filter) {
        this.filter = filter;
    }

    public synchronized void flush() {
        events.clear();
    }

    public String getConfigurationID() {
        return "";
    }
}
