/*
 * Handles the reply for a place request. On an ok status it stores the place locally and then
 * starts device registration, which chains to PlaceLoadCallback. On any other reply or a transport
 * failure it hides the loading view and shows an error on the place screen. The listener must be a
 * PlaceRequest whose controller host is a PlaceActivity and whose callback is an ApiClient.
 */
package app.net.service;

import app.data.local.store.db.access.Databases;
import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.App;
import app.api.model.MessageStatusReply;
import app.place.ui.PlaceLoadCallback;
import app.place.ui.PlaceRequest;
import service.location.AppUtils;
import th.co.telvorix.covid19.place.PlaceActivity;

public class PlaceCallback implements Callback<MessageStatusReply> {

    public final ApiClient api;
    public final ApiCallbacks.DeviceRegisterListener listener;

    public PlaceCallback(ApiClient api, ApiCallbacks.DeviceRegisterListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(@NonNull Call<MessageStatusReply> call, @NonNull Response<MessageStatusReply> response) {
        if (response.isSuccessful()) {
            // A successful response without an "ok" status goes on to the error below.
            if (response.body() != null && response.body().getStatus() != null
                    && response.body().getStatus().equalsIgnoreCase("ok")) {
                PlaceRequest placeRequest = (PlaceRequest) listener;
                // The place is saved at its index before registration is sent, so it stays stored
                // even if that later request fails.
                Databases.updatePlace(placeRequest.index, placeRequest.placeInfo);
                ((ApiClient) placeRequest.callback).registerDevice(AppUtils.getUsername(App.getInstance().context),
                        AppUtils.getToken(App.getInstance().context), new PlaceLoadCallback(placeRequest));
                return;
            }
        }
        String error = ApiClient.parseError(api.retrofitMain, response);
        String errorMsg = AppUtils.getErrorMessage(error);
        PlaceRequest placeRequest = (PlaceRequest) listener;
        ((PlaceActivity) placeRequest.controller.host).hideLoading();
        ((PlaceActivity) placeRequest.controller.host).showSearchError(errorMsg);
    }

    @Override
    public void onFailure(@NonNull Call<MessageStatusReply> call, @NonNull Throwable t) {
        // A transport failure shows the unknown_error message through the same screen calls as a
        // rejected reply.
        String errorMsg = AppUtils.getErrorMessage("unknown_error");
        PlaceRequest placeRequest = (PlaceRequest) listener;
        ((PlaceActivity) placeRequest.controller.host).hideLoading();
        ((PlaceActivity) placeRequest.controller.host).showSearchError(errorMsg);
    }

}
