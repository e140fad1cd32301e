/*
 * Stores the uid from a wristband lookup reply as the wristband id when the status is "ok". Any
 * other reply and any transport failure store nothing and call no listener, so the saved id stays
 * as it was.
 */
package app.net.service;

import app.App;
import app.api.model.AuthResponse;
import service.location.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveTokenCallback implements Callback<AuthResponse> {

    public final ApiCallbacks.SaveTokenListener callback;
    public final ApiClient apiClient;

    public SaveTokenCallback(ApiClient apiClient, ApiCallbacks.SaveTokenListener callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
        if (response.isSuccessful()) {
            AuthResponse body = response.body();
            if (body != null) {
                if (body.getStatus() != null && body.getStatus().equalsIgnoreCase("ok")) {
                    // On an "ok" reply getData must be non-null, because the uid is read without a
                    // check.
                    String token = body.getData().getUid();
                    AppUtils.saveWristbandId(token, App.getInstance().context);
                }
                // A successful reply with a non-null body returns here whatever its status, so
                // only HTTP errors and null bodies reach parseError.
                return;
            }
        }
        String error = ApiClient.parseError(apiClient.retrofitWristband, response);
        AppUtils.getErrorMessage(error);
    }

    @Override
    public void onFailure(Call<AuthResponse> call, Throwable t) {
        AppUtils.getErrorMessage("unknown_error");
    }
}
