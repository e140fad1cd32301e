package p.a.a.a.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.covid.common.core.place.PlaceMapCallback;

import th.co.telvorix.covid19.place.PlaceActivity;
import th.co.telvorix.covid19.ui.CustomGoogleMaps;

public final class GoogleCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final CustomGoogleMaps maps;
    public final MapController.MapCallback callback;

    public GoogleCameraIdleListener(CustomGoogleMaps maps, MapController.MapCallback callback) {
        this.maps = maps;
        this.callback = callback;
    }

    @Override
    public final void onCameraIdle() {
        GoogleMap googleMap = maps.googleMap;
        CameraPosition cameraPosition = googleMap.getCameraPosition();
        LatLng target = cameraPosition.target;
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
