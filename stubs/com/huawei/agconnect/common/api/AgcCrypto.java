// Stand-in for AppGallery Connect core (com.huawei.agconnect, not served). The crypto that
// a stored preference names; this stand-in keeps values as they are.
package com.huawei.agconnect.common.api;

public final class AgcCrypto {
    private AgcCrypto() {
    }
}
