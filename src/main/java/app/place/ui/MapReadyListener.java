package app.place.ui;

import android.view.View;

import p.a.a.a.map.MapController;
import app.support.StateCallback;
import service.location.AppUtils;

import th.co.telvorix.covid19.place.PlaceActivity;

/**
 * Enables map controls and search once the map is ready, then shows my location or asks for
 * location permission.
 */
public class MapReadyListener implements MapController.MapCallback {
    public final PlaceActivity activity;

    public MapReadyListener(PlaceActivity activity2) {
        this.activity = activity2;
    }

    public void onMapReady() {
        this.activity.refreshMap();
        this.activity.containTypeMap.setVisibility(View.VISIBLE);
        this.activity.mapController.setMyLocationButtonEnabled(true);
        this.activity.mapController.setZoomControlsEnabled(true);
        this.activity.namePlaceSearch.setEnabled(true);
        this.activity.myLocationBtn.setVisibility(View.VISIBLE);
        this.activity.refreshLocation();
        PlaceActivity placeActivity = this.activity;
        // places.get(0) is read only after placeLoaded, so the list must hold an entry by then.
        if (placeActivity.placeLoaded && !placeActivity.places.get(0).getName().isEmpty()) {
            this.activity.showPlaceOnMap();
        }
        PlaceActivity host = this.activity;
        if (!host.permissionGranted) {
            AppUtils.checkLocationPermission(host, new StateCallback() {
                @Override
                public void onGranted() {
                    PlaceActivity current = MapReadyListener.this.activity;
                    // Once the settings prompt has been shown, later permission results are
                    // ignored.
                    if (!current.permissionSettingsShown) {
                        current.onLocationPermissionGranted();
                    }
                }

                @Override
                public void onDenied() {
                    PlaceActivity current = MapReadyListener.this.activity;
                    if (!current.permissionSettingsShown) {
                        current.onLocationPermissionDenied();
                    }
                }

                @Override
                public void onNeverAskAgain() {
                    PlaceActivity current = MapReadyListener.this.activity;
                    if (!current.permissionSettingsShown) {
                        // Set before opening settings so a repeated never-ask-again result opens
                        // it only once.
                        current.permissionSettingsShown = true;
                        AppUtils.showPermissionSettings(current);
                    }
                }
            });
        } else {
            // Permission already held: show the location layer directly and refresh.
            host.mapController.showMyLocation(host, false);
            this.activity.refreshLocation();
        }
    }
}
