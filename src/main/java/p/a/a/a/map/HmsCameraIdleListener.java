package p.a.a.a.map;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;

import app.covid.common.core.place.PlaceMapCallback;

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
        double latitude = target.latitude;
        double longitude = target.longitude;
        // The camera centre becomes the picked place
        PlaceMapCallback placeCallback = (PlaceMapCallback) callback;
        placeCallback.activity.place.setLatitude(latitude);
        placeCallback.activity.place.setLongitude(longitude);
        placeCallback.activity.place.setAccuracy(0.0F);
        PlaceActivity activity = placeCallback.activity;
        activity.place.setAddress(activity.address.getText().toString());
    }
}
