// Stand-in for AppGallery Connect datastore (com.huawei.agconnect.datastore, not served). Reads and
// writes typed values in the app's preferences files, with the context of the AppGallery Connect instance.
package com.huawei.agconnect.datastore.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.agconnect.AGConnectInstance;

public final class SharedPrefUtil {
    private static final SharedPrefUtil INSTANCE = new SharedPrefUtil();

    private SharedPrefUtil() {
    }

    public static SharedPrefUtil getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(String fileName) {
        return AGConnectInstance.getInstance().getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public Object get(String fileName, String key, Class<?> type, Object defaultValue, Class<?> crypto) {
        String value = prefs(fileName).getString(key, null);
        if (value == null) {
            return defaultValue;
        } else if (type == Boolean.class) {
            return Boolean.valueOf(value);
        } else if (type == Long.class) {
            return Long.valueOf(value);
        }
        return value;
    }

    public void put(String fileName, String key, Class<?> type, Object value, Class<?> crypto) {
        prefs(fileName).edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }
}
