/*
 * Click handler on the login screen that opens the forgot-password screen. Unlike the agreement
 * handler, it leaves the login form unchanged.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import th.co.telvorix.covid19.forgot.ForgotActivity;
import th.co.telvorix.covid19.login.LoginActivity;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ForgotActivity.class));
    }
}
