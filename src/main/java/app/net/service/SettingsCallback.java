/*
 * Receives the reply to a settings request. An "ok" status returns at once. HTTP errors, null
 * bodies and other statuses have their error body decoded with retrofitMain, and a transport
 * failure looks up the "unknown_error" message, but no outcome reaches the listener or changes any
 * state.
 */
package app.net.service;

import app.api.model.ErrorResponse;
import service.location.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsCallback implements Callback<ErrorResponse> {

    public final ApiCallbacks.SettingsListener callback;
    public final ApiClient apiClient;

    public SettingsCallback(ApiClient apiClient, ApiCallbacks.SettingsListener callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        if (response.isSuccessful()) {
            ErrorResponse body = response.body();
            if (body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("ok")) {
                return;
            }
        }
        ApiClient.parseError(apiClient.retrofitMain, response);
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        AppUtils.getErrorMessage("unknown_error");
    }
}
