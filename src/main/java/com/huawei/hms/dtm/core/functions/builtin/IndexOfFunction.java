/*
 * Implements __indexof over either an array or a string. Arguments are checked first, and an
 * optional third argument gives the start position. The result is the zero-based position of the
 * first match, or -1 when nothing matches.
 */
package com.huawei.hms.dtm.core.functions.builtin;

import com.huawei.hms.dtm.core.functions.BaseFunction;
import com.huawei.hms.dtm.core.functions.ValueOps;
import com.huawei.hms.dtm.core.exception.DtmException;
import com.huawei.hms.dtm.core.engine.values.ArrayValue;
import com.huawei.hms.dtm.core.engine.values.NumberValue;
import com.huawei.hms.dtm.core.engine.values.StringValue;
import com.huawei.hms.dtm.core.engine.values.UndefinedValue;
import com.huawei.hms.dtm.core.engine.values.Value;
import com.huawei.hms.dtm.core.runtime.ExecutionContext;

import java.util.List;

public class IndexOfFunction extends BaseFunction {

    @Override
    public Value<?> call(ExecutionContext context, List<Value<?>> args) throws DtmException {
        validateArgs(args);

        if (args.get(0) instanceof ArrayValue) {
            List<Value<?>> items = ((ArrayValue) args.get(0)).getItems();
            // When only the array is given, the search looks for the undefined value.
            Value<?> value = args.size() < 2 ? UndefinedValue.INSTANCE : args.get(1);
            int index = -1;

            int fromIndex = resolveStartIndex(args, items.size());
            // Searching a tail view keeps positions relative to fromIndex; for example, items [a,
            // b, a] with value a and start 1 scan [b, a], find a at view position 1 and return 2.
            List<Value<?>> subItems = items.subList(fromIndex, items.size());

            for (Value<?> item : subItems) {
                if (item != null && ValueOps.valuesEqual(item, value)) {
                    index = fromIndex + subItems.indexOf(item);
                    break;
                }
            }
            return new NumberValue(index);
        } else {
            if (args.size() < 2 || args.get(1) == null) {
                throw new DtmException("__indexof#params error");
            }
            // The cast relies on validateArgs having accepted only strings or arrays as the first
            // argument.
            String str = ((StringValue) args.get(0)).getValue();
            String substr = args.get(1).toString();

            // The optional third argument is clamped to [0, length].
            int fromIndex = resolveStartIndex(args, str.length());
            return new NumberValue(str.indexOf(substr, fromIndex));
        }
    }

    /**
     * The start position is read only when exactly three arguments are given. It is truncated to
     * an int before clamping, so a length of 5 with a start of 9 gives 5, and a start of -2 gives
     * 0.
     */
    private int resolveStartIndex(List<Value<?>> args, int length) {
        int fromIndex = 0;
        if (args.size() == 3 && args.get(2) != null) {
            fromIndex = Math.max(0, args.get(2).asDouble().intValue());
        }
        return fromIndex <= length ? fromIndex : length;
    }

    @Override
    public String getName() {
        return "__indexof";
    }

    private void validateArgs(List<Value<?>> args) {
        if (args == null || args.size() == 0 || args.size() > 3) {
            throw new DtmException("__indexof#params error");
        }

        if (args.get(0) == null
                || !(args.get(0) instanceof StringValue) && !(args.get(0) instanceof ArrayValue)) {
            throw new DtmException("__indexof#params error");
        }
    }
}
