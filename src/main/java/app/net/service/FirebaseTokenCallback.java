/*
 * Handles the reply to a notification-token update by logging only. A body whose status is ok, in
 * any letter case, counts as success, and anything else counts as failure.
 */
package app.net.service;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

import app.api.model.StatusReply;
import service.location.AppUtils;

public class FirebaseTokenCallback implements Callback<StatusReply> {

    public final ApiClient api;
    public final ApiCallbacks.ResultCallback listener;

    public FirebaseTokenCallback(ApiClient api, ApiCallbacks.ResultCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(@NonNull Call<StatusReply> call, @NonNull Response<StatusReply> response) {
        if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null
                && response.body().getStatus().equalsIgnoreCase("ok")) {
            Timber.d("updateFirebaseToken onSuccess: ");
        } else {
            // Any unsuccessful HTTP code, missing body or status, or status other than ok lands
            // here, and the error text is parsed with retrofitMain.
            String error = ApiClient.parseError(api.retrofitMain, response);
            // The error message is built but only the failure itself is logged
            AppUtils.getErrorMessage(error);
            Timber.d("updateFirebaseToken onFail: ");
        }
    }

    @Override
    public void onFailure(@NonNull Call<StatusReply> call, @NonNull Throwable t) {
        // Transport failures map to the unknown_error key and are logged the same way as server
        // rejections.
        AppUtils.getErrorMessage("unknown_error");
        Timber.d("updateFirebaseToken onFail: ");

    }
}
