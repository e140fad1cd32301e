// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). A function of
// the tag engine.
package com.huawei.hms.dtm.core.functions;

import com.huawei.hms.dtm.core.engine.values.Value;
import com.huawei.hms.dtm.core.exception.DtmException;
import com.huawei.hms.dtm.core.runtime.ExecutionContext;

import java.util.List;

public interface Function {
    String getName();

    Value<?> call(ExecutionContext context, List<Value<?>> args) throws DtmException;
}
