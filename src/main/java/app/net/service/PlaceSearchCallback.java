/*
 * Handles the reply to a place search. On success it takes the first place, builds Coordinates
 * from its latitude and longitude, hides the PlaceActivity's loading view and zooms the map there
 * at level 15. Every other outcome is sent as one string through onResult.
 */
package app.net.service;

import android.view.View;

import app.place.search.PlaceItem;
import app.place.search.PlaceSearchResult;
import app.place.ui.PlaceSearchController;
import p.a.a.a.model.Coordinates;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import th.co.telvorix.covid19.place.PlaceActivity;

/**
 * Moves the map to the first search result. A null body or an empty result list reports
 * "not_found". The listener must be a PlaceSearchController.SearchHandler.
 */
public class PlaceSearchCallback implements Callback<PlaceSearchResult> {

    public final ApiCallbacks.PlaceSearchListener callback;

    public PlaceSearchCallback(ApiClient apiClient, ApiCallbacks.PlaceSearchListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<PlaceSearchResult> call, Response<PlaceSearchResult> response) {
        if (response.isSuccessful()) {
            PlaceSearchResult result = response.body();
            if (result != null
                    && result.getPlaces() != null
                    && !result.getPlaces().isEmpty()) {
                // Only the first place is used; any later results are ignored.
                PlaceItem item = result.getPlaces().get(0);
                PlaceSearchController.SearchHandler handler = (PlaceSearchController.SearchHandler) callback;
                Coordinates location = new Coordinates();
                location.latitude = item.getLatitude();
                location.longitude = item.getLongitude();
                ((PlaceActivity) handler.controller.host).loadingSearch.setVisibility(View.GONE);
                ((PlaceActivity) handler.controller.host).mapController.zoomTo(location, 15.0F);
            } else {
                callback.onResult("not_found");
            }
        } else {
            // An HTTP error passes the reason phrase of the status line, not a parsed error body.
            callback.onResult(response.message());
        }
    }

    @Override
    public void onFailure(Call<PlaceSearchResult> call, Throwable t) {
        // A transport failure passes the throwable's message, which can be null.
        callback.onResult(t.getMessage());
    }
}
