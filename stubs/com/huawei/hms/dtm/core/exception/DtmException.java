// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). A failure of
// the tag engine.
package com.huawei.hms.dtm.core.exception;

public class DtmException extends RuntimeException {
    public DtmException(String message) {
        super(message);
    }
}
