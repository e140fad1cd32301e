package app.place.ui;

import app.api.model.TravelerResponse;
import app.net.service.ApiCallbacks;
import service.location.AppUtils;

import th.co.telvorix.covid19.place.PlaceActivity;

/**
 * Both error and success hide loading and finish the report, so the screen always closes.
 */
public class PlaceLoadCallback implements ApiCallbacks.RegisterListener {
    public final PlaceRequest request;

    public PlaceLoadCallback(PlaceRequest request2) {
        this.request = request2;
    }

    @Override
    public void onError(String error) {
        ((PlaceActivity) this.request.controller.host).hideLoading();
        ((PlaceActivity) this.request.controller.host).finishReport();
    }

    @Override
    public void onSuccess(TravelerResponse results) {
        // The returned profile is saved before the screen finishes.
        AppUtils.saveProfile(results.getData());
        ((PlaceActivity) this.request.controller.host).hideLoading();
        ((PlaceActivity) this.request.controller.host).finishReport();
    }
}
