package app.net.service;

import android.view.View;

import app.App;
import app.api.model.AuthResponse;
import app.main.MainPresenter$ActivateHandler;
import service.location.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import th.co.telvorix.covid19.CovidApplication;
import th.co.telvorix.covid19.main.MainActivity;
import th.or.nectec.ddc_care.R;

/**
 * Activates the wristband with a code. On "ok" it shows the tap-success dialog, moves the main
 * screen to the status view, resets the stored timestamp, clears the pending code and logs a
 * successful "activate" event.
 */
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
                // As with pairing, a non-"ok" status returns without calling onFailure.
                if (body.getStatus() != null && body.getStatus().equalsIgnoreCase("ok")) {
                    MainPresenter$ActivateHandler handler = (MainPresenter$ActivateHandler) callback;
                    MainActivity activity = (MainActivity) handler.this$0.view;
                    g.a.a.a.a.s(activity.dialogHelper, R.string.wristband_tap_title_message, activity,
                            R.string.wristband_tap_success_message);
                    activity.activateView.setVisibility(View.GONE);
                    activity.statusView.setVisibility(View.VISIBLE);
                    activity.progressView.setVisibility(View.GONE);
                    activity.idleView.setVisibility(View.GONE);
                    activity.refreshView();
                    // The stored timestamp is reset to 0 only after a successful activation.
                    AppUtils.saveTimestamp(App.getInstance().context, 0L);
                    // pendingCode is cleared only here. Every failure path leaves it unchanged.
                    handler.this$0.pendingCode = "";
                    CovidApplication.analytics.logEvent(true, "activate", activationCode);
                }
                return;
            }
        }
        // Reached on an HTTP error or a null body. The failure goes to the handler and is logged
        // as an unsuccessful "activate" event.
        g.b.c.a.a.i.a.w0(apiClient.retrofitTelemetry, response);
        String message = AppUtils.localize("");
        ((MainPresenter$ActivateHandler) callback).onFailure(message);
        CovidApplication.analytics.logEvent(false, "activate", AppUtils.localize(""));
    }

    @Override
    public void onFailure(Call<AuthResponse> call, Throwable t) {
        String message = AppUtils.localize("unknown_error");
        ((MainPresenter$ActivateHandler) callback).onFailure(message);
        CovidApplication.analytics.logEvent(false, "activate", AppUtils.localize("unknown_error"));
    }
}
