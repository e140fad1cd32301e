package app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import th.co.telvorix.covid19.forgot.ForgotActivity;
import th.co.telvorix.covid19.login.LoginActivity;

/**
 * Opens the forgot-password screen on top of the login screen.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The presenter's view must be an Activity, or this cast throws.
        Activity act = (LoginActivity) ((LoginPresenter) activity.presenter).view;
        act.startActivity(new Intent(act, ForgotActivity.class));
    }
}
