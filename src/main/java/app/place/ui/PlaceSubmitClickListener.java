/*
 * Submits the selected place for the entry at currentIndex: shows loading, hides next, and posts
 * the report's address, province, province id and its detected and selected coordinates with their
 * accuracies. The response goes through PlaceCallback, wrapped in IdlingCallback, with a
 * PlaceRequest holding the controller, client, place id and report.
 */
package app.place.ui;

import android.view.View;

import app.App;
import p.a.a.a.model.LocationReport;
import app.net.service.ApiClient;
import app.net.service.IdlingCallback;
import app.net.service.PlaceCallback;
import service.location.AppUtils;

import th.co.telvorix.covid19.place.PlaceActivity;

public final class PlaceSubmitClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public PlaceSubmitClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlaceSearchController controller = activity.searchController;
        // Places must be loaded and currentIndex in range, or get throws before anything is shown
        // or sent.
        int placeId = activity.places.get(activity.currentIndex).id;
        LocationReport report = activity.selectedPlace;
        // The controller's host is this same activity, cast back from PlaceHost.
        PlaceActivity host = (PlaceActivity) controller.host;
        host.loading.setVisibility(View.VISIBLE);
        host.next.setVisibility(View.GONE);
        ApiClient client = new ApiClient();
        // The place id fills the request's index field.
        PlaceRequest request = new PlaceRequest(controller, placeId, report, client);
        // The session token and the risk person id are read at click time; arguments keep this
        // fixed order.
        client.checkupApi.postQuarantine(AppUtils.getToken(App.getInstance().context), client.platform,
                AppUtils.loadProfile().getRiskPersonId(), report.getAddress(), report.getProvince(),
                report.getProvinceId(), report.getDetectedLat(), report.getDetectedLng(), report.getDetectedAccuracy(),
                report.getSelectedLat(), report.getSelectedLng(), report.getSelectedAccuracy())
                .enqueue(new IdlingCallback<>(new PlaceCallback(client, request)));
    }
}
