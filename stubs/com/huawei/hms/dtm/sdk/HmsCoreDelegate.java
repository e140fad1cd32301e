// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). The delegate
// over HMS Core's tag manager, which HmsCoreLoader never finds on this machine: it does nothing.
package com.huawei.hms.dtm.sdk;

import com.huawei.hms.dtm.provider.api.IDtmDelegate;

class HmsCoreDelegate extends NoopDelegate {
    HmsCoreDelegate(IDtmDelegate delegate) {
    }
}
