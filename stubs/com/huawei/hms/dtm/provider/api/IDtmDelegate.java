// Stand-in for HUAWEI Dynamic Tag Manager (com.huawei.hms.dtm, not served). The tag
// manager that HMS Core provides.
package com.huawei.hms.dtm.provider.api;

import android.os.RemoteException;

public interface IDtmDelegate {
    int getDtmCoreVersion() throws RemoteException;
}
