/*
 * Prepares the place screen once the map is ready: it shows the map-type switch and the location
 * button, enables map controls and the place search, starts location tracking and shows the
 * current place when loaded places have a first address. It then either asks for location
 * permission, sending its three outcomes to a settings check, a permission dialog or the app
 * settings screen, or, with permission held, sets the map's location layer and tracks again. The
 * activity's permissionSettingsShown flag is shared by the three callbacks, and each acts only
 * while it is false.
 */
package app.place.ui;

import android.view.View;

import p.a.a.a.map.MapController;
import app.permission.OpenAppSettingsAction;
import app.support.StateCallback;
import service.location.AppUtils;

import th.co.telvorix.covid19.place.PlaceActivity;

public class MapReadyListener implements MapController.MapCallback {
    public final PlaceActivity activity;

    public MapReadyListener(PlaceActivity activity) {
        this.activity = activity;
    }

    public void onMapReady() {
        this.activity.updateMapTypeIcon();
        this.activity.containTypeMap.setVisibility(View.VISIBLE);
        this.activity.mapController.setMyLocationButtonEnabled(true);
        this.activity.mapController.setZoomControlsEnabled(true);
        this.activity.namePlaceSearch.setEnabled(true);
        this.activity.myLocationBtn.setVisibility(View.VISIBLE);
        // Tracking starts here whether or not permission is held; the branches below decide what
        // follows.
        this.activity.locationProvider.startTracking();
        PlaceActivity placeActivity = this.activity;
        // places.get(0) is read only once the places are loaded, so the list must hold an entry by
        // then.
        if (placeActivity.places != null && !placeActivity.places.get(0).getAddress().isEmpty()) {
            this.activity.showCurrentPlace();
        }
        PlaceActivity host = this.activity;
        if (!AppUtils.hasLocationPermissions(host)) {
            AppUtils.checkLocationPermission(host, new StateCallback() {
                @Override
                public void onShow() {
                    PlaceActivity current = MapReadyListener.this.activity;
                    if (!current.permissionSettingsShown) {
                        current.checkLocationSettings();
                    }
                }

                @Override
                public void onHide() {
                    PlaceActivity current = MapReadyListener.this.activity;
                    if (!current.permissionSettingsShown) {
                        current.showLocationPermissionDialog();
                    }
                }

                @Override
                public void onClear() {
                    PlaceActivity current = MapReadyListener.this.activity;
                    if (!current.permissionSettingsShown) {
                        // Set before opening settings, so any later onShow, onHide or onClear call
                        // does nothing.
                        current.permissionSettingsShown = true;
                        new OpenAppSettingsAction(current).onAction();
                    }
                }
            });
        } else {
            // Only reached when permission is already held, so no dialog or settings screen is
            // involved.
            host.mapController.setMyLocationEnabled(host, false);
            this.activity.locationProvider.startTracking();
        }
    }
}
