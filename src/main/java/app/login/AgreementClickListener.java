package app.login;

import android.content.Intent;
import android.view.View;

import th.co.telvorix.covid19.agreement.AgreementActivity;
import th.co.telvorix.covid19.login.LoginActivity;

/**
 * Opens the agreement screen after resetting the login form.
 */
public final class AgreementClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public AgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity act = (LoginActivity) ((LoginPresenter) activity.presenter).view;
        // The form is reset before navigating, so it is already reset when the user comes back.
        act.resetLoginView();
        act.startActivity(new Intent(act, AgreementActivity.class));
    }
}
