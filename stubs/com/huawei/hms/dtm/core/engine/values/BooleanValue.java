// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). A boolean.
package com.huawei.hms.dtm.core.engine.values;

public class BooleanValue extends Value<Boolean> {
    public BooleanValue(Boolean value) {
        super(value);
    }
}
