/*
 * Handles the reply to a phone number update. On an "ok" status it writes the number held by the
 * PhoneRequest into the stored traveler record. It then either returns to MainActivity, marked as
 * coming from settings, or moves the TelephoneActivity on to its next screen. Failures show an
 * alert on that activity with a message from AppUtils.getErrorMessage.
 */
package app.net.service;

import android.content.Intent;

import app.api.model.StatusReply;
import app.api.model.TravelerRecord;
import service.location.AppUtils;
import p.a.a.a.telephone.PhoneRequest;
import p.a.a.a.telephone.PhoneTarget;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.telephone.TelephoneActivity;

/**
 * Saves the confirmed phone number into the stored traveler record. The listener must be a
 * PhoneRequest, and its holder's target must be a TelephoneActivity.
 */
public class TelephoneCallback implements Callback<StatusReply> {

    public final ApiCallbacks.ReleaseListener callback;
    public final ApiClient apiClient;

    public TelephoneCallback(ApiClient apiClient, ApiCallbacks.ReleaseListener callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<StatusReply> call, Response<StatusReply> response) {
        if (response.isSuccessful()) {
            StatusReply body = response.body();
            if (body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("ok")) {
                // The number saved is the one the request held, not anything from the reply.
                PhoneRequest request = (PhoneRequest) callback;
                PhoneTarget target = request.holder.target;
                String phoneNumber = request.phone;
                TelephoneActivity activity = (TelephoneActivity) target;
                // The stored profile is loaded, changed and saved back, so its other fields are
                // kept.
                TravelerRecord record = AppUtils.loadProfile();
                record.setTel(phoneNumber);
                AppUtils.saveProfile(record);
                // When opened from settings, MainActivity starts with "is_from_setting" set to
                // true and this activity finishes, leaving the back stack; otherwise
                // goToNextScreen continues the flow.
                if (activity.fromSetting) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("is_from_setting", true);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                activity.goToNextScreen();
                return;
            }
        }
        // HTTP errors, null bodies and statuses other than "ok" all come here and share one alert.
        String error = ApiClient.parseError(apiClient.retrofitMain, response);
        String message = AppUtils.getErrorMessage(error);
        TelephoneActivity activity = (TelephoneActivity) ((PhoneRequest) callback).holder.target;
        AppUtils.showAlert(activity, "", message);
    }

    @Override
    public void onFailure(Call<StatusReply> call, Throwable t) {
        String message = AppUtils.getErrorMessage("unknown_error");
        TelephoneActivity activity = (TelephoneActivity) ((PhoneRequest) callback).holder.target;
        AppUtils.showAlert(activity, "", message);
    }
}
