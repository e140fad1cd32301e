/*
 * Saves the login reply as JSON and its session token in the "covid" preferences, then registers
 * the device with that token. When registration succeeds, it stores up to two places and the
 * profile, records the username, and starts two more requests on new ApiClient instances: the
 * daily status fetch and a wristband lookup whose reply SaveTokenCallback stores. A failure at any
 * step reaches the LoginFailureCallback's onError.
 */
package app.net.service;

import app.data.local.store.db.access.Databases;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import app.App;
import app.api.model.TravelerRecord;
import app.api.model.TravelerResponse;
import app.api.model.UserAccount;
import app.login.LoginFailureCallback;
import app.login.LoginPresenter;
import app.login.LoginResponseHandler;
import app.login.LoginSaveTokenCallback;
import app.login.LoginView;
import service.location.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import th.co.telvorix.covid19.login.LoginActivity;

/**
 * Handles the login response and then chains device registration, the status fetch and the
 * wristband token request. The listener must be a LoginFailureCallback, because every path casts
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
                // The whole account goes under "api_key" as JSON, and the session token is stored
                // again on its own under "token".
                String json = new Gson().toJson(userAccount);

                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so later reads in this process see the value.
                App.getInstance().context.getSharedPreferences("covid", Context.MODE_PRIVATE)
                        .edit()
                        .putString("api_key", json)
                        .apply();

                String token = userAccount.getSessionToken();

                App.getInstance().context.getSharedPreferences("covid", Context.MODE_PRIVATE)
                        .edit()
                        .putString("token", token)
                        .apply();

                // The session token is passed straight from the reply, not read back from
                // preferences.
                apiClient.registerDevice(userAccount.getUsername(), userAccount.getSessionToken(),
                                                                new ApiCallbacks.RegisterListener() {
                    @Override
                    public void onSuccess(TravelerResponse response) {
                        TravelerRecord record = response.getData();
                        LoginFailureCallback handler = (LoginFailureCallback) callback;
                        // Called before the loop, which reads loadPlaces by index and expects an
                        // entry for each index it updates.
                        Databases.createPlaces(2);
                        // Store at most two places from the record
                        if (!record.getDetention().isEmpty()) {
                            // With three detention entries, i takes 0 and 1 and the third entry is
                            // dropped; with one entry, only place 0 is updated.
                            for (int i = 0; i < record.getDetention().size() && i < 2; i++) {
                                Databases.updatePlace(Databases.loadPlaces().get(i).id,
                                        record.getDetention().get(i));
                            }
                        }
                        LoginView view = handler.presenter.view;
                        String username = handler.username;
                        // The login view must be a LoginActivity. It serves as the Context for the
                        // preferences write and the services check.
                        Context context = (LoginActivity) view;
                        context.getSharedPreferences("covid", Context.MODE_PRIVATE)
                                .edit()
                                .putString("username", username)
                                .apply();
                        // The Crashlytics user id is set only when Google services are available.
                        if (AppUtils.isGoogleServiceAvailable(context)) {
                            FirebaseCrashlytics.getInstance().setUserId(username);
                        }
                        AppUtils.saveProfile(record);
                        LoginPresenter presenter = handler.presenter;
                        // Both follow-up requests use fresh ApiClient instances, each building its
                        // own Retrofit clients and reading the device id again.
                        new ApiClient().fetchStatus(AppUtils.getUsername(App.getInstance().context),
                                new LoginResponseHandler(presenter));
                        ApiClient tokenClient = new ApiClient();
                        String currentUsername = AppUtils.getUsername(App.getInstance().context);
                        LoginSaveTokenCallback tokenHandler = new LoginSaveTokenCallback(presenter);
                        // The same tokenClient is passed to SaveTokenCallback, so errors are
                        // parsed with the retrofitWristband that sent this call.
                        tokenClient.wristbandApi.getWristband(tokenClient.deviceId, currentUsername)
                                .enqueue(new IdlingCallback<>(new SaveTokenCallback(tokenClient, tokenHandler)));
                    }

                    @Override
                    public void onError(String message) {
                        ((LoginFailureCallback) callback).onError(message);
                    }
                });
            } else {
                ((LoginFailureCallback) callback).onError(AppUtils.getErrorMessage("unknown_error"));
            }
        } else {
            // Parsed with retrofitLogin, the instance that loginService was created from.
            String error = ApiClient.parseError(apiClient.retrofitLogin, response);
            // A 404 is reported as bad credentials and a 400 as a generic error. Every other code
            // reports the server's error message.
            switch (response.code()) {
                case 400:
                    ((LoginFailureCallback) callback).onError(AppUtils.getErrorMessage("unknown_error"));
                    break;
                case 404:
                    ((LoginFailureCallback) callback).onError(AppUtils.getErrorMessage("Invalid username/password."));
                    break;
                default:
                    ((LoginFailureCallback) callback).onError(AppUtils.getErrorMessage(error));
            }
        }
    }

    /**
     * The throwable's message is passed as is, without the getErrorMessage lookup, and it can be
     * null for some throwables.
     */
    @Override
    public void onFailure(Call<UserAccount> call, Throwable t) {
        ((LoginFailureCallback) callback).onError(t.getMessage());
    }
}
