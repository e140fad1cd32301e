/*
 * Advances the activity's currentIndex and shows that place, hiding the next button on the last
 * entry and showing back once past the first. Example with 3 places at index 1: the increment
 * gives 2, which equals size minus 1, so next hides.
 */
package app.place.ui;

import android.view.View;

import th.co.telvorix.covid19.place.PlaceActivity;

public final class NextPlaceClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public NextPlaceClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reached the last place: hide "next" and keep the index on the last entry
        if (++activity.currentIndex == activity.places.size() - 1) {
            activity.nextPlaceButton.setVisibility(View.GONE);
            activity.previousPlaceButton.setVisibility(View.VISIBLE);
            activity.currentIndex = activity.places.size() - 1;
        }
        // Covers moves that stop short of the last entry.
        if (activity.currentIndex > 0) {
            activity.previousPlaceButton.setVisibility(View.VISIBLE);
        }
        activity.showCurrentPlace();
    }
}
