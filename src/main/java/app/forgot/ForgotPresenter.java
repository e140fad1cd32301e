/*
 * Starts a password reset for a username. It shows the activity's loading indicator, hides the
 * soft keyboard, and enqueues the forgot-password request on a new ApiClient. The reply goes
 * through ForgotPasswordCallback wrapped in IdlingCallback. Errors reach an anonymous
 * ViewCallback, which hides the indicator and shows the message in an alert. The view is read back
 * from the shared field on each use, so it must still hold the activity when the error arrives.
 */
package app.forgot;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.net.service.ApiCallbacks;
import app.net.service.ApiClient;
import app.net.service.ForgotPasswordCallback;
import app.net.service.IdlingCallback;

import service.location.AppUtils;

import th.co.telvorix.covid19.forgot.ForgotActivity;

public class ForgotPresenter {
    public ForgotView view;

    public ForgotPresenter(ForgotView view) {
        this.view = view;
    }

    /**
     * Receives the reset reply for this presenter.
     */
    public abstract class ViewCallback implements ApiCallbacks.ResetListener {
        /**
         * Lets code that holds only the callback reach the presenter that created it.
         */
        public final ForgotPresenter presenter = ForgotPresenter.this;
    }

    /**
     * view must be a ForgotActivity, since every use casts it. The loading indicator stays visible
     * until onError runs or the reset succeeds.
     */
    public void requestReset(String username) {
        ((ForgotActivity) this.view).loading.setVisibility(View.VISIBLE);

        Activity activity = (ForgotActivity) this.view;

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        View focusView = activity.getCurrentFocus();
        // getCurrentFocus returns null when no view has focus; a new, unattached View then
        // supplies the window token, so hideSoftInputFromWindow is not called on null.
        if (focusView == null) {
            focusView = new View(activity);
        }
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);

        ApiClient client = new ApiClient();
        ApiCallbacks.ResetListener listener = new ViewCallback() {
            @Override
            public void onError(String msg) {
                ForgotActivity activity = (ForgotActivity) ForgotPresenter.this.view;
                activity.loading.setVisibility(View.GONE);
                AppUtils.showAlert(activity, "", msg);
            }
        };
        // Each request builds its own ApiClient, and the listener is handed to
        // ForgotPasswordCallback together with that client, so replies are tied to this call only.
        client.forgotApi.forgotPassword(username).enqueue(new IdlingCallback<>(new ForgotPasswordCallback(client, listener)));
    }
}
