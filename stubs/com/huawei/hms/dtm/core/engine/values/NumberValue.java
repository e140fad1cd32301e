// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). A number.
package com.huawei.hms.dtm.core.engine.values;

public class NumberValue extends Value<Double> {
    public NumberValue(double value) {
        super(value);
    }

    @Override
    public String toString() {
        return value == Math.rint(value) && !Double.isInfinite(value) ? String.valueOf(value.longValue()) : String.valueOf(value);
    }
}
