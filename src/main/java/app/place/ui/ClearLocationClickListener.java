package app.place.ui;

import android.view.View;

import p.a.a.a.map.MapController;

import th.co.telvorix.covid19.place.PlaceActivity;

public final class ClearLocationClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public ClearLocationClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MapController mapController = activity.mapController;
        // A click while mapController is null does nothing; the icon follows the toggled map
        // type.
        if (mapController != null) {
            mapController.toggleMapType();
            activity.updateMapTypeIcon();
        }
    }
}
