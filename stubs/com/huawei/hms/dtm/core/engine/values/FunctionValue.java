// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). A function, by name.
package com.huawei.hms.dtm.core.engine.values;

public class FunctionValue extends Value<String> {
    public FunctionValue(String value) {
        super(value);
    }
}
