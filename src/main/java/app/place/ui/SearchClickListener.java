/*
 * Runs a place search with the name field's current text on any click; empty text only hides the
 * keyboard.
 */
package app.place.ui;

import android.view.View;

import th.co.telvorix.covid19.place.PlaceActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public SearchClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchController.search(activity.namePlaceSearch.getText().toString());
    }
}
