/*
 * Turns the activation reply into either a thank-you alert on the main screen or one error message
 * passed to listener.onError; it never calls a success method on the listener.
 */
package app.net.service;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.model.ApiResponse;
import app.main.MainPresenter.CheckupHandler;
import service.location.AppUtils;
import th.co.telvorix.covid19.main.MainActivity;
import th.or.nectec.ddc_care.R;

/**
 * Handles the activation reply. The listener must be a CheckupHandler whose presenter view is a
 * MainActivity.
 */
public class CheckupActivateCallback implements Callback<ApiResponse> {

    public final ApiClient api;
    public final ApiCallbacks.BaseListener listener;

    public CheckupActivateCallback(ApiClient api, ApiCallbacks.BaseListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
        // A 2xx reply with no body is handled like an error reply and goes through parseError.
        if (response.isSuccessful() && response.body() != null) {
            // A null status counts as a rejection; the user then sees the server's own message.
            if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("ok")) {
                // The status match ignores case, so OK and ok both succeed; the casts throw
                // ClassCastException if the listener or its view is of another type.
                CheckupHandler activateListener = (CheckupHandler) listener;
                MainActivity activity = ((MainActivity) activateListener.presenter.view);
                // The alert has an empty title and only thanks the user.
                AppUtils.showAlert(activity, "", activity.getString(R.string.thank_you_for_cooperation));
            } else {
                listener.onError(response.body().getMessage());
            }
        } else {
            // parseError reads the failed reply through retrofitMain, and the text it returns is
            // mapped by getErrorMessage before reaching the listener.
            String error = ApiClient.parseError(api.retrofitMain, response);
            listener.onError(AppUtils.getErrorMessage(error));
        }
    }

    @Override
    public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
        // Every transport failure, whatever t holds, reports the same unknown_error message.
        listener.onError(AppUtils.getErrorMessage("unknown_error"));
    }
}
