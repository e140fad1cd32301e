/*
 * Click handler for the submit button that sends the activity's current username text to its
 * presenter's requestReset.
 */
package app.forgot;

import android.view.View;

import th.co.telvorix.covid19.forgot.ForgotActivity;

public final class ForgotSubmitListener implements View.OnClickListener {
    public final ForgotActivity activity;
    public ForgotSubmitListener(ForgotActivity activity) {
        this.activity = activity;
    }
    @Override public final void onClick(View v) {
        activity.presenter.requestReset(activity.user.getText().toString());
    }
}
