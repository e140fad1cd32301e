// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). A value still to be resolved: the name of a variable.
package com.huawei.hms.dtm.core.engine.values;

public class DeferredValue extends Value<String> {
    public DeferredValue(String value) {
        super(value);
    }
}
