/*
 * Declares the map operations a screen uses without depending on which map library backs them.
 * MapCallback is an empty marker type that the listener classes cast to MapReadyListener.
 */
package p.a.a.a.map;

import android.content.Context;

import p.a.a.a.model.Coordinates;

public interface MapController {

    interface MapCallback {
    }

    void toggleMapType();

    void setMarker(int resId, double latitude, double longitude,
                   boolean anim, int size, float anchorX, float anchorY);

    void zoomTo(Coordinates target, float zoom);

    void hideMarker();

    void showMarker();

    void setZoomControlsEnabled(boolean enabled);

    void setPlacePin(boolean home);

    void setMyLocationButtonEnabled(boolean enabled);

    void setMyLocationEnabled(Context context, boolean enabled);

    int getMapType();
}
