package app.net.service;

import androidx.annotation.NonNull;

import g.b.c.a.a.i.a;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.model.ApiResponse;
import app.main.MainPresenter.ActivateListener;
import service.location.AppUtils;
import th.co.telvorix.covid19.main.MainActivity;
import th.or.nectec.ddc_care.R;

/**
 * Handles the activation reply. The listener must be an ActivateListener whose presenter activity
 * is a MainActivity.
 */
public class ActivateCallback2 implements Callback<ApiResponse> {

    public final ApiClient api;
    public final ApiService.BaseListener listener;

    public ActivateCallback2(ApiClient api, ApiService.BaseListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A null status counts as a rejection; the user then sees the server's own message.
            if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("ok")) {
                ActivateListener activateListener = (ActivateListener) listener;
                MainActivity activity = ((MainActivity) activateListener.presenter.activity);
                // The alert has an empty title and only thanks the user.
                AppUtils.showAlert(activity, "", activity.getString(R.string.thank_you_for_cooperation));
            } else {
                ((ActivateListener) listener).onError(response.body().getMessage());
            }
        } else {
            a.w0(api.retrofitMain, response);
            ((ActivateListener) listener).onError(AppUtils.getErrorMessage(""));
        }
    }

    @Override
    public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
        ((ActivateListener) listener).onError(AppUtils.getErrorMessage("unknown_error"));
    }
}
