/*
 * Adapts a function so that each deferred argument is resolved through ValueResolver against the
 * call's context before the wrapped function runs; the name is taken from the wrapped function.
 */
package com.huawei.hms.dtm.core.functions;

import com.huawei.hms.dtm.core.exception.DtmException;
import com.huawei.hms.dtm.core.engine.values.DeferredValue;
import com.huawei.hms.dtm.core.engine.values.Value;
import com.huawei.hms.dtm.core.runtime.ExecutionContext;

import java.util.ArrayList;
import java.util.List;

public class WrappedFunction extends BaseFunction {
    private final Function function;

    public WrappedFunction(Function function) {
        this.function = function;
    }

    public Function getFunction() {
        return this.function;
    }

    @Override
    public String getName() {
        return this.function.getName();
    }

    @Override
    public Value<?> call(ExecutionContext context, List<Value<?>> args) throws DtmException {
        // A fresh list leaves the caller's argument list untouched, and non-deferred arguments
        // keep their original positions.
        List<Value<?>> resolvedArgs = new ArrayList<>();
        for (Value<?> arg : args) {
            if (arg instanceof DeferredValue) {
                resolvedArgs.add(ValueResolver.resolve(context, (DeferredValue) arg));
            } else {
                resolvedArgs.add(arg);
            }
        }
        return this.function.call(context, resolvedArgs);
    }
}
