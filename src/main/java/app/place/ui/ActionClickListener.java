package app.place.ui;

import android.view.View;

import th.co.telvorix.covid19.place.PlaceActivity;

/**
 * Asks the activity's location provider for a fix, whatever view was clicked; the fix moves the
 * map.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public ActionClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.locationProvider.startTracking();
    }
}
