/*
 * Compares and converts script engine values. Equality matches string forms, but values of
 * different classes are never equal when either is a deferred, boolean, undefined, function, array
 * or object value. Numeric conversion maps NaN to zero and truncates toward zero.
 */
package com.huawei.hms.dtm.core.functions;

import com.huawei.hms.dtm.core.exception.DtmException;
import com.huawei.hms.dtm.core.engine.values.ArrayValue;
import com.huawei.hms.dtm.core.engine.values.BooleanValue;
import com.huawei.hms.dtm.core.engine.values.DeferredValue;
import com.huawei.hms.dtm.core.engine.values.FunctionValue;
import com.huawei.hms.dtm.core.engine.values.ObjectValue;
import com.huawei.hms.dtm.core.engine.values.UndefinedValue;
import com.huawei.hms.dtm.core.engine.values.Value;

public final class ValueOps {

    /**
     * Both string forms are compared, so two values of different non-compound classes count as
     * equal when their toString results match, while a boolean and a value of another class never
     * do.
     */
    public static boolean valuesEqual(Value<?> a, Value<?> b) throws DtmException {
        if (a == null || b == null) {
            throw new DtmException("equals#unsupport null object");
        }

        boolean result = a.toString().equals(b.toString());
        if (a.getClass().equals(b.getClass())) {
            return result;
        } else if (isCompound(a) || isCompound(b)) {
            return false;
        } else {
            return result;
        }
    }

    public static double toDouble(Value<?> value) throws DtmException {
        if (value == null) {
            throw new DtmException("convert null to double");
        }

        Double dbl = value.asDouble();
        double doubleValue = dbl.doubleValue();
        if (Double.isNaN(doubleValue)) {
            return 0.0;
        }

        // Zero and the infinities pass through unchanged, and so do values within 1e-20 of zero.
        // Anything else is truncated toward zero, so 3.7 gives 3.0 and -3.7 gives -3.0.
        if (doublesEqual(doubleValue, 0.0) || Double.isInfinite(dbl.doubleValue())) {
            return dbl;
        }
        return Math.signum(dbl.doubleValue()) * Math.floor(Math.abs(dbl.doubleValue()));
    }

    public static boolean isCompound(Value<?> value) {
        return value instanceof DeferredValue || value instanceof BooleanValue
                || value instanceof UndefinedValue || value instanceof FunctionValue
                || value instanceof ArrayValue || value instanceof ObjectValue;
    }

    public static boolean doublesEqual(double a, double b) {
        return Math.abs(a - b) < 1.0E-20d;
    }


}
