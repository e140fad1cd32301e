// Stand-in for HUAWEI Map Kit (com.huawei.hms.maps, not served): a map renderer is not rebuilt here. The map-ready callback.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
