/*
 * Turns the reply to a password-reset request into UI. On an ok status it hides the spinner on the
 * forgot screen and shows a completion dialog whose OK button runs ForgotFinishListener; otherwise
 * it passes a readable error to the listener. The listener must be a ViewCallback whose
 * presenter's view is a ForgotActivity, or the casts fail.
 */
package app.net.service;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.model.StatusResponse;
import app.forgot.ForgotFinishListener;
import app.forgot.ForgotPresenter.ViewCallback;
import service.location.AppUtils;
import th.co.telvorix.covid19.forgot.ForgotActivity;
import th.or.nectec.ddc_care.R;

public class ForgotPasswordCallback implements Callback<StatusResponse> {

    public final ApiClient api;
    public final ApiCallbacks.ResetListener listener;


    public ForgotPasswordCallback(ApiClient api, ApiCallbacks.ResetListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
        if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null
                && response.body().getStatus().equalsIgnoreCase("ok")) {
            // On success the callback reaches the screen through these casts, not through a
            // listener method.
            ViewCallback viewCallback = (ViewCallback) listener;
            ((ForgotActivity) viewCallback.presenter.view).loading.setVisibility(View.GONE);
            ForgotActivity activity = (ForgotActivity) viewCallback.presenter.view;
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(activity.getString(R.string.complete));
            dialog.setMessage(activity.getString(R.string.forgot_password_success_message));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.ok),
                    new ForgotFinishListener(activity));
            // A dialog shown on a finishing activity would have no live window to attach to, so in
            // that case it is skipped.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } else {
            // The error is parsed with retrofitPublic, not the retrofitMain used by the other
            // callbacks here.
            String error = ApiClient.parseError(api.retrofitPublic, response);
            listener.onError(AppUtils.getErrorMessage(error));
        }
    }

    @Override
    public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
        listener.onError(AppUtils.getErrorMessage("unknown_error"));
    }

}
