/*
 * Writes the GoogleMap camera centre into PlaceActivity's selected place each time the camera
 * stops moving. GoogleMapReadyListener installs it only after storing the map, which is what makes
 * maps.googleMap non-null when onCameraIdle reads it.
 */
package p.a.a.a.map;

import com.google.android.gms.maps.GoogleMap;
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
        LatLng target = maps.googleMap.getCameraPosition().target;
        // The camera centre becomes the picked place
        PlaceActivity activity = ((MapReadyListener) callback).activity;
        activity.selectedPlace.setSelectedLat(target.latitude);
        activity.selectedPlace.setSelectedLng(target.longitude);
        // A place picked by moving the map is given an accuracy of zero.
        activity.selectedPlace.setSelectedAccuracy(0.0F);
        // The address is copied from the activity's address text as it reads at this moment;
        // nothing here updates that text.
        activity.selectedPlace.setAddress(activity.address.getText().toString());
    }
}
