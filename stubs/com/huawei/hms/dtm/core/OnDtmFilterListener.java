// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). The app's
// event filter.
package com.huawei.hms.dtm.core;

public interface OnDtmFilterListener {
}
