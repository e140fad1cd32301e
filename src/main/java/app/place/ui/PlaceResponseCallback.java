package app.place.ui;

import java.util.ArrayList;

import app.api.model.TravelerResponse;
import app.place.db.Place;
import p.a.a.a.model.LocationReport;
import app.net.service.ApiCallbacks;
import service.location.AppUtils;

import app.data.local.store.db.access.Databases;

import timber.log.Timber;

import th.co.telvorix.covid19.place.PlaceActivity;

/**
 * Saves the returned profile, updates matching stored places, then shows the loaded places.
 */
public class PlaceResponseCallback implements ApiCallbacks.RegisterListener {
    public final PlaceSearchController controller;

    public PlaceResponseCallback(PlaceSearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(String error) {
        // Errors are only logged; loadPlaces is not called.
        Timber.d("onFail: %s", error);
    }

    @Override
    public void onSuccess(TravelerResponse results) {
        AppUtils.saveProfile(results.getData());
        // Reading the saved profile back fills an empty store with its places.
        AppUtils.loadProfile();
        if (results.getData().getDetention().size() > 0) {
            // Only the first two reports are matched against stored places
            for (int i = 0; i < results.getData().getDetention().size() && i < 2; i++) {
                // Report i updates stored place i, matched by position, only when clearDetention
                // is 1; the store must hold that many places.
                if (((LocationReport) results.getData().getDetention().get(i)).getClearDetention() == 1) {
                    Databases.updatePlace(((Place) ((ArrayList) Databases.loadPlaces()).get(i)).id,
                            (LocationReport) results.getData().getDetention().get(i));
                }
            }
        }
        ((PlaceActivity) this.controller.host).loadPlaces();
    }
}
