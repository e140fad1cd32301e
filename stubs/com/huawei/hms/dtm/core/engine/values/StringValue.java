// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). A string.
package com.huawei.hms.dtm.core.engine.values;

public class StringValue extends Value<String> {
    public StringValue(String value) {
        super(value);
    }
}
