// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). Resolves a
// deferred value: the variable it names, in the given context.
package com.huawei.hms.dtm.core.functions;

import com.huawei.hms.dtm.core.engine.values.DeferredValue;
import com.huawei.hms.dtm.core.engine.values.Value;
import com.huawei.hms.dtm.core.runtime.ExecutionContext;

public final class ValueResolver {
    private ValueResolver() {
    }

    public static Value<?> resolve(ExecutionContext context, DeferredValue value) {
        return context.resolveVariable(value.getValue());
    }
}
