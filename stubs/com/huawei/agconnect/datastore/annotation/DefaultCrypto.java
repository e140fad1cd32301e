// Stand-in for AppGallery Connect datastore (com.huawei.agconnect.datastore, not served). The default
// crypto of a stored preference; this stand-in keeps values as they are.
package com.huawei.agconnect.datastore.annotation;

public final class DefaultCrypto {
    private DefaultCrypto() {
    }
}
