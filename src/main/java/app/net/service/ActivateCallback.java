/*
 * Handles the reply to a wristband activation request. A successful reply whose status is "ok"
 * (ignoring case) updates the MainActivity title and message, puts the screen into its done state,
 * stores 0L as the activation start time, empties the presenter's wristband code and logs a
 * successful "activate" event with the activation code. Every other reply, and any transport
 * failure, passes a message from AppUtils.getErrorMessage to the listener's onError and logs an
 * unsuccessful event. The listener must be a MainPresenter.ActivateHandler whose presenter view is
 * a MainActivity, because the success path casts to both.
 */
package app.net.service;

import android.view.View;

import app.App;
import app.api.model.AuthResponse;
import app.main.MainPresenter;
import service.location.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import th.co.telvorix.covid19.CovidApplication;
import th.co.telvorix.covid19.main.MainActivity;
import th.or.nectec.ddc_care.R;

public class ActivateCallback implements Callback<AuthResponse> {

    public final ApiCallbacks.ActivateListener callback;
    public final ApiClient apiClient;
    public final String activationCode;

    public ActivateCallback(ApiClient apiClient, ApiCallbacks.ActivateListener callback,
                            String activationCode) {
        this.apiClient = apiClient;
        this.callback = callback;
        this.activationCode = activationCode;
    }

    @Override
    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
        if (response.isSuccessful()) {
            AuthResponse body = response.body();
            if (body != null) {
                // As with pairing, a non-"ok" status goes on to the failure below.
                if (body.getStatus() != null && body.getStatus().equalsIgnoreCase("ok")) {
                    // Only the success path needs the concrete handler type; the failure path
                    // calls onError through the interface. Any other ActivateListener makes this
                    // cast throw ClassCastException.
                    MainPresenter.ActivateHandler handler = (MainPresenter.ActivateHandler) callback;
                    MainActivity activity = (MainActivity) handler.presenter.view;
                    activity.titleView.setText(R.string.wristband_tap_title_message);
                    activity.showMessage(activity.getString(R.string.wristband_tap_success_message));
                    activity.showDoneState();
                    // The start time and wristband code are reset only after the screen calls, so
                    // a throw in those UI calls leaves both as they were.
                    AppUtils.saveActivateStartTime(App.getInstance().context, 0L);
                    handler.presenter.wristbandCode = "";
                    CovidApplication.analytics.logWristBandEvent(true, "activate", activationCode);
                    return;
                }
            }
        }
        // Reached on an HTTP error, a null body or a status other than "ok". The failure goes to
        // the handler and is logged as an unsuccessful "activate" event.
        String error = ApiClient.parseError(apiClient.retrofitWristband, response);
        String message = AppUtils.getErrorMessage(error);
        callback.onError(message);
        CovidApplication.analytics.logWristBandEvent(false, "activate", AppUtils.getErrorMessage(error));
    }

    @Override
    public void onFailure(Call<AuthResponse> call, Throwable t) {
        // A transport failure has no response to parse, so the fixed "unknown_error" key is looked
        // up instead.
        String message = AppUtils.getErrorMessage("unknown_error");
        callback.onError(message);
        CovidApplication.analytics.logWristBandEvent(false, "activate", AppUtils.getErrorMessage("unknown_error"));
    }
}
