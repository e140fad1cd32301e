/*
 * Reaches the activity through request.controller.host, which must be a PlaceActivity for the
 * casts to pass. Success first saves the returned data as the profile, then hides loading and
 * moves on; an error saves nothing and moves on the same way.
 */
package app.place.ui;

import app.api.model.TravelerResponse;
import app.net.service.ApiCallbacks;
import service.location.AppUtils;

import th.co.telvorix.covid19.place.PlaceActivity;

/**
 * Both error and success hide loading and move on to the next place.
 */
public class PlaceLoadCallback implements ApiCallbacks.RegisterListener {
    public final PlaceRequest request;

    public PlaceLoadCallback(PlaceRequest request) {
        this.request = request;
    }

    @Override
    public void onError(String error) {
        ((PlaceActivity) this.request.controller.host).hideLoading();
        ((PlaceActivity) this.request.controller.host).onNextClicked();
    }

    @Override
    public void onSuccess(TravelerResponse results) {
        AppUtils.saveProfile(results.getData());
        ((PlaceActivity) this.request.controller.host).hideLoading();
        ((PlaceActivity) this.request.controller.host).onNextClicked();
    }
}
