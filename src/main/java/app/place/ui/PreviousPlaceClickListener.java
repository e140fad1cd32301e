/*
 * Moves currentIndex back one and shows that place; at or below zero the back button hides, next
 * shows and the index is held at 0. Example: index 1 becomes 0, so back hides.
 */
package app.place.ui;

import android.view.View;

import th.co.telvorix.covid19.place.PlaceActivity;

public final class PreviousPlaceClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public PreviousPlaceClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reached the first place: hide "back" and keep the index at zero
        if (--activity.currentIndex <= 0) {
            activity.previousPlaceButton.setVisibility(View.GONE);
            activity.nextPlaceButton.setVisibility(View.VISIBLE);
            activity.currentIndex = 0;
        }
        activity.showCurrentPlace();
    }
}
