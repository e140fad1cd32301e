/*
 * Dialog handler that resets the place form and advances currentIndex by one. It hides the map
 * marker, clears the address, resets the province spinner and search selection to item 0, and
 * redraws the navigation buttons. host must be a PlaceActivityCallback, or the cast throws
 * ClassCastException.
 */
package app.place.dialog;

import android.content.DialogInterface;

import app.place.ui.PlaceActivityCallback;

import th.co.telvorix.covid19.place.PlaceActivity;

public final class ClearFormListener implements DialogInterface.OnClickListener {
    public final PlaceDialogHost host;
    public ClearFormListener(PlaceDialogHost host) {
        this.host = host;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        PlaceActivityCallback viewModel = ((PlaceActivityCallback) host);
        PlaceActivity activity = viewModel.activity;
        // Incremented before the reset, so navigation code sees the new index when it redraws.
        activity.currentIndex += 1;
        activity.mapController.hideMarker();
        activity.address.setText("");
        activity.spinnerProvince.setSelection(0);
        activity.searchController.selectItem(0);
        // The form is marked as having no address before the redraw, so it sees the cleared state.
        activity.hasAddress = false;
        activity.updateNavigationButtons();
    }
}
