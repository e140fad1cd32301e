// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). The base of
// the built-in functions.
package com.huawei.hms.dtm.core.functions;

public abstract class BaseFunction implements Function {
}
