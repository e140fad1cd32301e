/*
 * Click handler for the login button. It hides the soft keyboard, then passes the current username
 * and password text to the activity's presenter, which must be a LoginPresenter.
 */
package app.login;

import android.view.View;

import th.co.telvorix.covid19.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        ((LoginPresenter) activity.presenter).login(activity.usernameEditText.getText().toString(),
                activity.passwordEditText.getText().toString());
    }
}
