/*
 * Carries a place submission's context to its response callback: the search controller, the client
 * that sent it, the place id passed as index and the report sent.
 */
package app.place.ui;

import p.a.a.a.model.LocationReport;
import app.net.service.ApiCallbacks;

public class PlaceRequest implements ApiCallbacks.DeviceRegisterListener {
    public final PlaceSearchController controller;
    public final ApiCallbacks callback;
    public final int index;
    public final LocationReport placeInfo;

    public PlaceRequest(PlaceSearchController controller, int index, LocationReport placeInfo, ApiCallbacks callback) {
        this.controller = controller;
        this.index = index;
        this.placeInfo = placeInfo;
        this.callback = callback;
    }
}
