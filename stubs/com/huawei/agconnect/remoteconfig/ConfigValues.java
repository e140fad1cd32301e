// Stand-in for AppGallery Connect Remote Configuration (com.huawei.agconnect.remoteconfig, not served). A set of fetched values.
package com.huawei.agconnect.remoteconfig;

import java.util.Map;

public class ConfigValues {
    final Map<String, String> values;

    ConfigValues(Map<String, String> values) {
        this.values = values;
    }
}
