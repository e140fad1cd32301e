/*
 * Writes the HuaweiMap camera centre into PlaceActivity's selected place each time the camera
 * stops moving. HmsMapReadyListener installs it only after setting maps.huaweiMap, so the map is
 * present when onCameraIdle reads the camera position.
 */
package p.a.a.a.map;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;

import app.place.ui.MapReadyListener;

import th.co.telvorix.covid19.place.PlaceActivity;
import th.co.telvorix.covid19.ui.CustomHmsMaps;

/**
 * A Huawei Map implementation of [HuaweiMap.OnCameraIdleListener].
 */
public final class HmsCameraIdleListener implements HuaweiMap.OnCameraIdleListener {
    public final CustomHmsMaps maps;
    public final MapController.MapCallback callback;

    public HmsCameraIdleListener(CustomHmsMaps maps, MapController.MapCallback callback) {
        this.maps = maps;
        this.callback = callback;
    }

    @Override
    public final void onCameraIdle() {
        LatLng target = maps.huaweiMap.getCameraPosition().target;
        // The camera centre becomes the picked place
        PlaceActivity activity = ((MapReadyListener) callback).activity;
        activity.selectedPlace.setSelectedLat(target.latitude);
        activity.selectedPlace.setSelectedLng(target.longitude);
        // A place picked by moving the map is given an accuracy of zero.
        activity.selectedPlace.setSelectedAccuracy(0.0F);
        // The address comes from the activity's address text as currently shown and is not looked
        // up here.
        activity.selectedPlace.setAddress(activity.address.getText().toString());
    }
}
