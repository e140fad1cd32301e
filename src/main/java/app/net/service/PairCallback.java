/*
 * Handles the reply to a wristband pairing request for one serial. A successful reply whose status
 * is "ok" saves the serial as the wristband id, switches the MainActivity to its done state with
 * the pairing title and message, and logs a successful "pair" event. Every other reply and any
 * transport failure pass a message to onError and log an unsuccessful event. The listener must be
 * a MainPresenter.PairHandler whose presenter view is a MainActivity.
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

public class PairCallback implements Callback<AuthResponse> {

    public final ApiCallbacks.PairListener callback;
    public final ApiClient apiClient;
    public final String serial;

    public PairCallback(ApiClient apiClient, ApiCallbacks.PairListener callback, String serial) {
        this.apiClient = apiClient;
        this.callback = callback;
        this.serial = serial;
    }

    @Override
    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
        if (response.isSuccessful()) {
            AuthResponse body = response.body();
            if (body != null) {
                // A non-"ok" status goes on to the failure below.
                if (body.getStatus() != null && body.getStatus().equalsIgnoreCase("ok")) {
                    MainPresenter.PairHandler handler = (MainPresenter.PairHandler) callback;
                    // The serial is saved before the screen changes, so it is stored even if a
                    // later UI call throws.
                    AppUtils.saveWristbandId(serial, App.getInstance().context);
                    MainActivity activity = (MainActivity) handler.presenter.view;
                    activity.titleView.setText(R.string.pair_success_title);
                    activity.showMessage(activity.getString(R.string.pair_success_message));
                    activity.showDoneState();
                    CovidApplication.analytics.logWristBandEvent(true, "pair", serial);
                    return;
                }
            }
        }
        // Reached on an HTTP error, a null body or a status other than "ok". The failure goes to
        // the handler and is logged as an unsuccessful "pair" event.
        String error = ApiClient.parseError(apiClient.retrofitWristband, response);
        String message = AppUtils.getErrorMessage(error);
        callback.onError(message);
        CovidApplication.analytics.logWristBandEvent(false, "pair", AppUtils.getErrorMessage(error));
    }

    @Override
    public void onFailure(Call<AuthResponse> call, Throwable t) {
        String message = AppUtils.getErrorMessage("unknown_error");
        callback.onError(message);
        CovidApplication.analytics.logWristBandEvent(false, "pair", AppUtils.getErrorMessage("unknown_error"));
    }
}
