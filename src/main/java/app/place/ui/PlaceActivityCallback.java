/*
 * Holds a PlaceActivity as a PlaceDialogHost; it stores the activity and adds no behaviour.
 */
package app.place.ui;

import app.place.dialog.PlaceDialogHost;

import th.co.telvorix.covid19.place.PlaceActivity;

public final class PlaceActivityCallback implements PlaceDialogHost {
    public final PlaceActivity activity;

    public PlaceActivityCallback(PlaceActivity activity) {
        this.activity = activity;
    }
}
