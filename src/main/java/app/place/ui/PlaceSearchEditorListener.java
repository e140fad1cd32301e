/*
 * Runs a place search with the name field's text when the keyboard's search action fires and
 * consumes that event; any other action returns false so the editor's default handling applies.
 */
package app.place.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import th.co.telvorix.covid19.place.PlaceActivity;

public final class PlaceSearchEditorListener implements TextView.OnEditorActionListener {
    public final PlaceActivity activity;

    public PlaceSearchEditorListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideKeyboard();
            // search hides the keyboard again and sends nothing for an empty name.
            activity.searchController.search(activity.namePlaceSearch.getText().toString());
            return true;
        }
        return false;
    }
}
