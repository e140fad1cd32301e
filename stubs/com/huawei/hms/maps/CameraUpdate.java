// Stand-in for HUAWEI Map Kit (com.huawei.hms.maps, not served): a map renderer is not rebuilt here. A camera move:
// the position it leads to from the current one.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
