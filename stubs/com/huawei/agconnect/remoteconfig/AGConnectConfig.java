// Stand-in for AppGallery Connect Remote Configuration (com.huawei.agconnect.remoteconfig, not served). It holds the
// defaults read from the app's XML resource (<entry><key/><value/></entry>) and the values applied over them. The
// remote-config cloud is not rebuilt: a fetch finds no values beyond those already applied.
package com.huawei.agconnect.remoteconfig;

import android.content.res.XmlResourceParser;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AGConnectConfig {
    private static AGConnectConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> applied = new HashMap<>();

    public static synchronized AGConnectConfig getInstance() {
        if (instance == null) {
            instance = new AGConnectConfig();
        }
        return instance;
    }

    public void applyDefault(int xmlResId) {
        XmlResourceParser parser = AGConnectInstance.getInstance().getContext().getResources().getXml(xmlResId);
        try {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    defaults.put(key, parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read the remote-config defaults", e);
        } finally {
            parser.close();
        }
    }

    public String getValueAsString(String key) {
        String value = applied.containsKey(key) ? applied.get(key) : defaults.get(key);
        return value != null ? value : "";
    }

    public Long getValueAsLong(String key) {
        String value = getValueAsString(key);
        return value.isEmpty() ? 0L : Long.parseLong(value.trim());
    }

    public Task<ConfigValues> fetch() {
        TaskCompletionSource<ConfigValues> source = new TaskCompletionSource<>();
        source.setResult(new ConfigValues(new HashMap<String, String>()));
        return source.getTask();
    }

    public void apply(ConfigValues values) {
        applied.putAll(values.values);
    }
}
