package app.place.ui;

import java.util.ArrayList;

import app.api.model.TravelerResponse;
import app.place.db.Place;
import p.a.a.a.model.LocationReport;
import app.net.service.ApiCallbacks;
import service.location.AppUtils;

import common.data.PlaceStore;

import logging.Logger;

import th.co.telvorix.covid19.place.PlaceActivity;

/**
 * Saves the returned profile, updates matching stored places, then reports the profile loaded.
 */
public class PlaceResponseCallback implements ApiCallbacks.RegisterListener {
    public final PlaceSearchController controller;

    public PlaceResponseCallback(PlaceSearchController controller2) {
        this.controller = controller2;
    }

    @Override
    public void onError(String error) {
        // Errors are only logged; onProfileLoaded is not called.
        Logger.tree.debug("onFail: %s", new Object[]{error});
    }

    @Override
    public void onSuccess(TravelerResponse results) {
        AppUtils.saveProfile(results.getData());
        if (results.getData().getReports().size() > 0) {
            // Only the first two reports are matched against stored places
            for (int i = 0; i < results.getData().getReports().size() && i < 2; i++) {
                // Report i updates stored place i, matched by position, only when clearDetention
                // is 1; PlaceStore must hold that many places.
                if (((LocationReport) results.getData().getReports().get(i)).getClearDetention() == 1) {
                    PlaceStore.updatePlace(((Place) ((ArrayList) PlaceStore.getPlaces()).get(i)).id,
                            (LocationReport) results.getData().getReports().get(i));
                }
            }
        }
        ((PlaceActivity) this.controller.host).onProfileLoaded();
    }
}
