package p.a.a.a.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.place.ui.MapReadyListener;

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
        MapReadyListener placeCallback = (MapReadyListener) callback;
        placeCallback.activity.selectedPlace.setSelectedLat(latitude);
        placeCallback.activity.selectedPlace.setSelectedLng(longitude);
        placeCallback.activity.selectedPlace.setSelectedAccuracy(0.0F);
        PlaceActivity activity = placeCallback.activity;
        activity.selectedPlace.setAddress(activity.address.getText().toString());
    }
}
