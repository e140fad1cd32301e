// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). Closes streams.
package com.huawei.hms.dtm.core.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
