/*
 * Implements __isarray, which takes exactly one argument and returns a boolean value telling
 * whether that argument is an array value; a null list or any other argument count raises
 * DtmException.
 */
package com.huawei.hms.dtm.core.functions.builtin;

import com.huawei.hms.dtm.core.functions.BaseFunction;
import com.huawei.hms.dtm.core.exception.DtmException;
import com.huawei.hms.dtm.core.engine.values.ArrayValue;
import com.huawei.hms.dtm.core.engine.values.Value;
import com.huawei.hms.dtm.core.engine.values.ValueFactory;
import com.huawei.hms.dtm.core.runtime.ExecutionContext;

import java.util.List;

public class IsArrayFunction extends BaseFunction {

    @Override
    public String getName() {
        return "__isarray";
    }

    @Override
    public Value<?> call(ExecutionContext context, List<Value<?>> args) throws DtmException {
        if (args == null || args.size() != 1) {
            throw new DtmException("__isarray#params error");
        }
        return ValueFactory.fromBoolean(args.get(0) instanceof ArrayValue);
    }
}
