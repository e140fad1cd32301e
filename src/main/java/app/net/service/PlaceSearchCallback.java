package app.net.service;

import android.view.View;

import app.place.search.PlaceItem;
import app.place.search.PlaceSearchResult;
import app.place.db.PlaceLocation;
import app.place.ui.PlacePresenter$SearchHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import th.co.telvorix.covid19.place.PlaceActivity;

/**
 * Moves the map to the first search result. A null body or an empty result list reports
 * "not_found". The listener must be a PlacePresenter$SearchHandler.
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
                    && result.getResults() != null
                    && !result.getResults().isEmpty()) {
                // Only the first result is used, and later matches are ignored.
                PlaceItem item = (PlaceItem) result.getResults().get(0);
                PlacePresenter$SearchHandler handler = (PlacePresenter$SearchHandler) callback;
                // Only the latitude and longitude are copied. The map then moves there at zoom 15
                // and the loading indicator is hidden.
                PlaceLocation location = new PlaceLocation();
                location.latitude = item.getLatitude();
                location.longitude = item.getLongitude();
                ((PlaceActivity) handler.this$0.view).loadingSearch.setVisibility(View.GONE);
                ((PlaceActivity) handler.this$0.view).mapHelper.moveTo(location, 15.0F);
            } else {
                ((PlacePresenter$SearchHandler) callback).onFailure("not_found");
            }
        } else {
            ((PlacePresenter$SearchHandler) callback).onFailure(response.message());
        }
    }

    @Override
    public void onFailure(Call<PlaceSearchResult> call, Throwable t) {
        ((PlacePresenter$SearchHandler) callback).onFailure(t.getMessage());
    }
}
