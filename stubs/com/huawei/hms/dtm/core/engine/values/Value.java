// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). A value of
// the tag engine.
package com.huawei.hms.dtm.core.engine.values;

public abstract class Value<T> {
    protected final T value;

    protected Value(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public Double asDouble() {
        try {
            return Double.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
