package app.net.service;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.App;
import app.api.model.TravelerRecord;
import app.api.model.TravelerResponse;
import app.api.model.UserAccount;
import app.data.place.PlaceSlot;
import app.login.HistoryFetchHandler;
import app.login.LoginPresenter;
import app.login.LoginResponseHandler;
import app.login.LoginView;
import app.login.WristbandTokenHandler;
import app.place.db.Place;
import service.location.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import th.co.telvorix.covid19.login.LoginActivity;

/**
 * Handles the login response and then chains device registration, the status fetch and the
 * wristband token request. The listener must be a LoginResponseHandler, because every path casts
 * it to one.
 */
public class LoginCallback implements Callback<UserAccount> {

    public final ApiCallbacks.LoginListener callback;
    public final ApiClient apiClient;

    public LoginCallback(ApiClient apiClient, ApiCallbacks.LoginListener callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
        if (response.isSuccessful()) {
            UserAccount userAccount = response.body();
            if (userAccount != null) {
                // The whole account is stored as JSON under "api_key", and the token is stored
                // again under "token". Both writes use apply().
                String json = new Gson().toJson(userAccount);

                App.getInstance().context.getSharedPreferences("covid", Context.MODE_PRIVATE)
                        .edit()
                        .putString("api_key", json)
                        .apply();

                String token = userAccount.getToken();

                App.getInstance().context.getSharedPreferences("covid", Context.MODE_PRIVATE)
                        .edit()
                        .putString("token", token)
                        .apply();

                // The account is already saved before registration runs. If registration fails,
                // login fails, yet "api_key" and "token" stay stored.
                apiClient.registerDevice(userAccount.getUserId(), userAccount.getToken(),
                                                                new ApiCallbacks.RegisterListener() {
                    @Override
                    public void onSuccess(TravelerResponse response) {
                        TravelerRecord record = response.getData();
                        LoginResponseHandler handler = (LoginResponseHandler) callback;
                        g.b.c.a.a.i.a.o0(2);
                        // Store at most two places from the record
                        if (!record.getPlaces().isEmpty()) {
                            // Copies at most the first two places, index by index. The list read
                            // at each index must hold at least that many entries. An empty place
                            // list copies nothing.
                            for (int i = 0; i < record.getPlaces().size() && i < 2; i++) {
                                g.b.c.a.a.i.a.H0(((PlaceSlot) ((ArrayList) g.b.c.a.a.i.a.l0()).get(i)).key,
                                        (Place) record.getPlaces().get(i));
                            }
                        }
                        LoginView view = handler.presenter.view;
                        String username = handler.username;
                        // The presenter's view must be a LoginActivity, because it is cast to one
                        // to get a Context.
                        Context context = (LoginActivity) view;
                        context.getSharedPreferences("covid", Context.MODE_PRIVATE)
                                .edit()
                                .putString("username", username)
                                .apply();
                        // Crashlytics is tagged with the username only when Google Play services
                        // are available.
                        if (AppUtils.isGmsAvailable(context)) {
                            FirebaseCrashlytics.getInstance().setUserId(username);
                        }
                        AppUtils.saveTravelerRecord(record);
                        LoginPresenter presenter = handler.presenter;
                        // Both follow-up requests read the username back from preferences. apply()
                        // has already updated the in-memory values, so the new username is seen.
                        new ApiClient().fetchStatus(AppUtils.getUsername(App.getInstance().context),
                                new HistoryFetchHandler(presenter));
                        ApiClient tokenClient = new ApiClient();
                        String currentUsername = AppUtils.getUsername(App.getInstance().context);
                        WristbandTokenHandler tokenHandler = new WristbandTokenHandler(presenter);
                        // The token response goes to SaveTokenCallback, which stores it only on an
                        // "ok" status.
                        tokenClient.telemetryService.getToken(tokenClient.deviceId, currentUsername)
                                .enqueue(new CallbackWrapper<>(new SaveTokenCallback(tokenClient, tokenHandler)));
                    }

                    @Override
                    public void onError(String message) {
                        ((LoginResponseHandler) callback).onLoginFailure(message);
                    }
                });
            } else {
                ((LoginResponseHandler) callback).onLoginFailure(AppUtils.localize("unknown_error"));
            }
        } else {
            g.b.c.a.a.i.a.w0(apiClient.retrofitLogin, response);
            // A 404 is reported as bad credentials. A 400 and every other code are reported as a
            // generic error.
            switch (response.code()) {
                case 400:
                    ((LoginResponseHandler) callback).onLoginFailure(AppUtils.localize("unknown_error"));
                    break;
                case 404:
                    ((LoginResponseHandler) callback).onLoginFailure(AppUtils.localize("Invalid username/password."));
                    break;
                default:
                    ((LoginResponseHandler) callback).onLoginFailure(AppUtils.localize("unknown_error"));
            }
        }
    }

    /**
     * A transport failure passes on the throwable's message, which can be null.
     */
    @Override
    public void onFailure(Call<UserAccount> call, Throwable t) {
        ((LoginResponseHandler) callback).onLoginFailure(t.getMessage());
    }
}
