/*
 * Lets the keyboard's Done action submit the login form, the same way the login button does: hide
 * the keyboard, then pass both field texts to the presenter.
 */
package app.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import th.co.telvorix.covid19.login.LoginActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled;
        // Only IME_ACTION_DONE submits the form. Returning false for any other action lets the
        // text view run its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideKeyboard();
            ((LoginPresenter) activity.presenter).login(activity.usernameEditText.getText().toString(),
                    activity.passwordEditText.getText().toString());
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
