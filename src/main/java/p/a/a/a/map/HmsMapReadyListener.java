/*
 * Completes map setup once HuaweiMap is ready. It stores the map on CustomHmsMaps, installs
 * HmsCameraIdleListener, and then notifies the MapReadyListener.
 */
package p.a.a.a.map;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;

import app.place.ui.MapReadyListener;

import th.co.telvorix.covid19.ui.CustomHmsMaps;

/**
 * A Huawei Map implementation of [OnMapReadyCallback].
 */
public final class HmsMapReadyListener implements OnMapReadyCallback {
    public final CustomHmsMaps maps;
    public final MapController.MapCallback callback;

    public HmsMapReadyListener(CustomHmsMaps maps, MapController.MapCallback callback) {
        this.maps = maps;
        this.callback = callback;
    }

    @Override
    public final void onMapReady(HuaweiMap huaweiMap) {
        // Set first so that the idle listener and the ready callback both see the map.
        maps.huaweiMap = huaweiMap;
        huaweiMap.setOnCameraIdleListener(new HmsCameraIdleListener(maps, callback));
        ((MapReadyListener) callback).onMapReady();
    }
}
