/*
 * Submits the password-reset request when the keyboard's Done action fires, reading the username
 * from the given ForgotActivity and passing it to that activity's presenter.
 */
package app.forgot;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import th.co.telvorix.covid19.forgot.ForgotActivity;

public final class ForgotEditorListener implements TextView.OnEditorActionListener {
    public final ForgotActivity activity;
    public ForgotEditorListener(ForgotActivity activity) {
        this.activity = activity;
    }
    @Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.presenter.requestReset(activity.user.getText().toString());
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
