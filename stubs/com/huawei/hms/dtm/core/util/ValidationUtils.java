// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). Checks event
// names and parameters.
package com.huawei.hms.dtm.core.util;

import android.os.Bundle;
import android.text.TextUtils;

public final class ValidationUtils {
    private ValidationUtils() {
    }

    public static boolean isInvalid(String name) {
        return TextUtils.isEmpty(name) || name.length() > 256;
    }

    public static boolean isValid(Bundle bundle) {
        return bundle != null;
    }
}
