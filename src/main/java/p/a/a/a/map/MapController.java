package p.a.a.a.map;

import android.content.Context;

import p.a.a.a.model.Coordinates;

public interface MapController {

    interface MapCallback {
    }

    void onReady();

    void setMarker(int resId, double latitude, double longitude,
                   boolean draggable, int icon, float defaultZoom, float highZoom);

    void zoomTo(Coordinates target, float zoom);

    void clearMap();

    void updateMap();

    void setZoomControlsEnabled(boolean enabled);

    void setTrafficEnabled(boolean enabled);

    void setMyLocationButtonEnabled(boolean enabled);

    void setMapEnabled(Context context, boolean restore);

    int getMapType();
}
