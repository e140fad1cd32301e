/*
 * Completes map setup once GoogleMap is ready. It stores the map on the CustomGoogleMaps wrapper,
 * installs the camera-idle listener that feeds the picked place, and then notifies the
 * MapReadyListener.
 */
package p.a.a.a.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.place.ui.MapReadyListener;

import th.co.telvorix.covid19.ui.CustomGoogleMaps;

public final class GoogleMapReadyListener implements OnMapReadyCallback {
    public final CustomGoogleMaps maps;
    public final MapController.MapCallback callback;

    public GoogleMapReadyListener(CustomGoogleMaps maps, MapController.MapCallback callback) {
        this.maps = maps;
        this.callback = callback;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stored before the listener and the ready callback, so both find the map already set on
        // maps.
        this.maps.googleMap = googleMap;
        GoogleCameraIdleListener listener = new GoogleCameraIdleListener(this.maps, this.callback);
        googleMap.setOnCameraIdleListener(listener);
        ((MapReadyListener) this.callback).onMapReady();
    }
}
