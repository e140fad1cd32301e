// Stand-in for AppGallery Connect core (com.huawei.agconnect, not served). The app
// instance id.
package com.huawei.agconnect.common.api;

public interface AAID {
    String getId();
}
