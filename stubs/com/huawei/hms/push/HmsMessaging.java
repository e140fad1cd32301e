// Stand-in for HUAWEI Push Kit (com.huawei.hms.push, not served): the push cloud is not rebuilt here. Keeps the topics the app
// subscribes to, in the app's preferences.
package com.huawei.hms.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

public class HmsMessaging {
    private final SharedPreferences prefs;

    private HmsMessaging(Context context) {
        prefs = context.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public Task<Void> subscribe(String topic) {
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<String>()));
        topics.add(topic);
        prefs.edit().putStringSet("topics", topics).apply();
        // The task succeeds at once, offline, whereas the real subscribe completes only when the
        // push server answers.
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
