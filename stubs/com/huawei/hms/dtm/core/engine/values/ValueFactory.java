// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). Makes
// values.
package com.huawei.hms.dtm.core.engine.values;

public final class ValueFactory {
    private ValueFactory() {
    }

    public static BooleanValue fromBoolean(boolean value) {
        return new BooleanValue(value);
    }
}
