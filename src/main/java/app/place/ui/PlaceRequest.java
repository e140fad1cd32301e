package app.place.ui;

import p.a.a.a.model.LocationReport;
import app.net.service.ApiCallbacks;

/**
 * Bundles what the submit callbacks need; index receives the place id from
 * PlaceSubmitClickListener.
 */
public class PlaceRequest implements ApiCallbacks.DeviceRegisterListener {
    public final PlaceSearchController controller;
    public final ApiCallbacks callback;
    public final int index;
    public final LocationReport placeInfo;

    public PlaceRequest(PlaceSearchController controller2, int index2, LocationReport placeInfo2, ApiCallbacks callback2) {
        this.controller = controller2;
        this.index = index2;
        this.placeInfo = placeInfo2;
        this.callback = callback2;
    }
}
