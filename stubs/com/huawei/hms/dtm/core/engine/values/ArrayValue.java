// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). An array of
// values.
package com.huawei.hms.dtm.core.engine.values;

import java.util.List;

public class ArrayValue extends Value<List<Value<?>>> {
    public ArrayValue(List<Value<?>> items) {
        super(items);
    }

    public List<Value<?>> getItems() {
        return value;
    }
}
