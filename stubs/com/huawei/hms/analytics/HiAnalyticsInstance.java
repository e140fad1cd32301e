// Stand-in for HUAWEI Analytics' HiAnalyticsInstance (not served). Nothing is sent anywhere: it keeps the state the
// app sets (collection switch, current screen) and the events it reports, while collection is enabled.
package com.huawei.hms.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class HiAnalyticsInstance {
    public boolean analyticsEnabled;
    public String currentScreen;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public void setAnalyticsEnabled(boolean enabled) {
        analyticsEnabled = enabled;
    }

    /**
     * The activity and class override are ignored; HUAWEI Analytics records them with the screen.
     */
    public void setCurrentActivity(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
    }

    public void onEvent(String eventId, Bundle params) {
        if (analyticsEnabled) {
            events.add(new Pair<>(eventId, params));
        }
    }
}
