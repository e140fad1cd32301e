// Stand-in for HUAWEI Map Kit (com.huawei.hms.maps, not served): a map renderer is not rebuilt here. The map's UI switches.
package com.huawei.hms.maps;

public class UiSettings {
    public boolean myLocationButtonEnabled;
    public boolean zoomControlsEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
