// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). An object of named values.
package com.huawei.hms.dtm.core.engine.values;

public class ObjectValue extends Value<java.util.Map<String, Value<?>>> {
    public ObjectValue(java.util.Map<String, Value<?>> value) {
        super(value);
    }
}
