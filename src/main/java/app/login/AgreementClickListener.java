/*
 * Click handler on the login screen that resets the login form and then opens the agreement
 * screen, so the form is cleared when the user comes back to it.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import th.co.telvorix.covid19.agreement.AgreementActivity;
import th.co.telvorix.covid19.login.LoginActivity;

public final class AgreementClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public AgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.resetLoginView();
        activity.startActivity(new Intent(activity, AgreementActivity.class));
    }
}
