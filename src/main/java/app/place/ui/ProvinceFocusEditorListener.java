/*
 * On the keyboard's next action, hides the keyboard, moves focus to the province spinner and opens
 * it with performClick, returning true; any other action returns false so the editor handles it.
 */
package app.place.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import th.co.telvorix.covid19.place.PlaceActivity;

public final class ProvinceFocusEditorListener implements TextView.OnEditorActionListener {
    public final PlaceActivity activity;

    public ProvinceFocusEditorListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.hideKeyboard();
            activity.spinnerProvince.requestFocus();
            activity.spinnerProvince.performClick();
            return true;
        }
        return false;
    }
}
