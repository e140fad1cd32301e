/*
 * Drives the province spinner and the place-name search for its host. selectItem copies the chosen
 * province into the activity's selectedPlace and refreshes the next button; search shows a loading
 * indicator and sends the name to the configured map search URL. SearchHandler ties a result
 * listener to this controller, and the one made in search hides the indicator and shows the
 * returned text as a search message.
 */
package app.place.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.net.service.ApiCallbacks;
import app.net.service.ApiClient;
import app.net.service.PlaceSearchCallback;
import app.support.ConfigProvider;

import th.co.telvorix.covid19.place.PlaceActivity;

/**
 * displayNames, provinceNames and provinceCodes are read at the same spinner position, so they
 * must stay aligned; host must be a PlaceActivity.
 */
public class PlaceSearchController {
    public final List<String> provinceNames = new ArrayList<>();
    public final PlaceHost host;
    public final List<String> provinceCodes = new ArrayList<>();
    public final List<String> displayNames = new ArrayList<>();

    public PlaceSearchController(PlaceHost host) {
        this.host = host;
    }

    public void selectItem(int position) {
        // Position 0 is the empty choice
        if (position != 0) {
            // The name loses its spaces and is upper-cased: "Nakhon Pathom" becomes
            // "NAKHONPATHOM"; the code at the same position becomes the province id.
            String proCode = this.provinceNames.get(position).replace(" ", "").toUpperCase();
            ((PlaceActivity) this.host).selectedPlace.setProvince(proCode);
            ((PlaceActivity) this.host).selectedPlace.setProvinceId(this.provinceCodes.get(position));
            ((PlaceActivity) this.host).updateNextButton();
            // Position 0 clears only the province name below; the province id keeps its last
            // value.
            return;
        }
        ((PlaceActivity) this.host).selectedPlace.setProvince("");
        ((PlaceActivity) this.host).next.setEnabled(false);
    }

    public void search(String name) {
        ((PlaceActivity) this.host).hideKeyboard();
        // An empty name only hides the keyboard; no indicator is shown and no request is sent.
        if (!name.isEmpty()) {
            ((PlaceActivity) this.host).loadingSearch.setVisibility(View.VISIBLE);
            ApiClient client = new ApiClient();
            ApiCallbacks.PlaceSearchListener listener = new SearchHandler() {
                public void onResult(String text) {
                    ((PlaceActivity) PlaceSearchController.this.host).loadingSearch.setVisibility(View.GONE);
                    ((PlaceActivity) PlaceSearchController.this.host).showSearchError(text);
                }
            };
            // The result comes back through PlaceSearchCallback, which holds the client and the
            // listener built above.
            client.checkupApi.searchPlace(ConfigProvider.getInstance().getMapSearchUrl(), name, "covid2019")
                    .enqueue(new PlaceSearchCallback(client, listener));
        }
    }

    /**
     * Receives the search result for this controller.
     */
    public abstract class SearchHandler implements ApiCallbacks.PlaceSearchListener {
        /**
         * Lets a handler reach its enclosing controller directly.
         */
        public final PlaceSearchController controller = PlaceSearchController.this;
    }
}
