// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). The
// undefined value.
package com.huawei.hms.dtm.core.engine.values;

public final class UndefinedValue extends Value<Object> {
    public static final UndefinedValue INSTANCE = new UndefinedValue();

    private UndefinedValue() {
        super(null);
    }

    @Override
    public String toString() {
        return "undefined";
    }
}
