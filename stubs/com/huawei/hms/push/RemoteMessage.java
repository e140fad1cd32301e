// Stand-in for HUAWEI Push Kit (com.huawei.hms.push, not served): the push cloud is not rebuilt here. A received message
// and its data payload.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }
}
