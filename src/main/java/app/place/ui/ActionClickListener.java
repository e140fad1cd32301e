package app.place.ui;

import android.view.View;

import th.co.telvorix.covid19.place.PlaceActivity;

/**
 * Forwards every click to the activity's actionHandler, whatever view was clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public ActionClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.actionHandler.handle();
    }
}
