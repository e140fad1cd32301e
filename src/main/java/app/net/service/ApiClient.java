/*
 * Builds four Retrofit clients, each with its own base URL and a Gson converter over one shared
 * OkHttp client, and creates one API interface from each. The constructor also picks the platform
 * string and reads the device id, which the checkup calls send with their requests. fetchStatus
 * and registerDevice enqueue calls wrapped in IdlingCallback and forward an "ok" reply to
 * onSuccess; any other reply becomes a message through parseError and AppUtils.getErrorMessage.
 * parseError is static, so the separate callback classes can decode an error body with whichever
 * Retrofit built their call.
 */
package app.net.service;

import android.content.Context;

import app.App;
import app.api.model.ErrorResponse;
import app.api.model.TravelerResponse;
import app.health.diagnosis.HistoryResponse;
import app.support.ConfigProvider;
import service.location.AppUtils;
import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ApiCallbacks declares no methods, so implementing it only brings the listener types into scope
 * by their simple names, as FetchListener and RegisterListener are used below.
 */
public class ApiClient implements ApiCallbacks {
    /**
     * Each Retrofit is public so that callbacks can pass the instance that made their call to
     * parseError, whose converter then decodes the error body.
     */
    public Retrofit retrofitMain;
    public Retrofit retrofitPublic;
    public Retrofit retrofitLogin;
    public Retrofit retrofitWristband;

    public CheckupApi checkupApi;
    public ForgotApi forgotApi;
    public LoginService loginService;
    public WristbandApi wristbandApi;

    /**
     * Stays "android" unless the constructor finds Google services missing and Huawei services
     * present, so a device with both keeps "android".
     */
    public String platform = "android";
    public String deviceId;

    public ApiClient() {
        // The logging interceptor is configured but never attached to the client
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // All four Retrofit instances share this one OkHttpClient and so its connection pool and
        // settings.
        OkHttpClient okHttpClient = httpClient.build();

        if (!AppUtils.isGoogleServiceAvailable(App.getInstance().context) && AppUtils.isHuaweiServiceAvailable(App.getInstance().context)) {
            this.platform = "huawei";
        }

        // Read once per instance, so each new ApiClient reads it again and sees the token as it is
        // at that moment.
        this.deviceId = AppUtils.getToken(App.getInstance().context);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        ConfigProvider configProvider = ConfigProvider.getInstance();
        String baseUrl = ConfigProvider.delegate.getApiUrl();
        // Retrofit rejects base URLs that do not end in "/", so ensureTrailingSlash is applied to the
        // main, login and device URLs.
        baseUrl = configProvider.ensureTrailingSlash(baseUrl);
        retrofitBuilder.baseUrl(baseUrl);
        // Each builder gets its own GsonConverterFactory, all with default Gson settings.
        GsonConverterFactory converter = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converter);
        retrofitBuilder.client(okHttpClient);
        retrofitMain = retrofitBuilder.build();
        // checkupApi serves fetchStatus and registerDevice, so both go to the main URL.
        checkupApi = retrofitMain.create(CheckupApi.class);

        Retrofit.Builder retrofitLogin = new Retrofit.Builder();
        baseUrl = ConfigProvider.delegate.getAuthenApiUrl();
        baseUrl = configProvider.ensureTrailingSlash(baseUrl);
        retrofitLogin.baseUrl(baseUrl);
        converter = GsonConverterFactory.create();
        retrofitLogin.addConverterFactory(converter);
        retrofitLogin.client(okHttpClient);
        this.retrofitLogin = retrofitLogin.build();
        loginService = this.retrofitLogin.create(LoginService.class);

        Retrofit.Builder retrofitPublic = new Retrofit.Builder();
        baseUrl = ConfigProvider.delegate.getPublicApiUrl();
        baseUrl = configProvider.ensureTrailingSlash(baseUrl);
        retrofitPublic.baseUrl(baseUrl);
        converter = GsonConverterFactory.create();
        retrofitPublic.addConverterFactory(converter);
        retrofitPublic.client(okHttpClient);
        this.retrofitPublic = retrofitPublic.build();
        forgotApi = this.retrofitPublic.create(ForgotApi.class);

        Retrofit.Builder retrofitWristband = new Retrofit.Builder();
        // This base URL is used without a trailing slash being appended
        baseUrl = ConfigProvider.delegate.getWristbandApiUrl();
        // getWristbandApiUrl must already end in "/", or Retrofit throws IllegalArgumentException
        // here.
        retrofitWristband.baseUrl(baseUrl);
        converter = GsonConverterFactory.create();
        retrofitWristband.addConverterFactory(converter);
        retrofitWristband.client(okHttpClient);
        this.retrofitWristband = retrofitWristband.build();
        // Callbacks for wristband calls decode error bodies with retrofitWristband, the instance
        // this API comes from.
        wristbandApi = this.retrofitWristband.create(WristbandApi.class);
    }

    public void fetchStatus(String username, final FetchListener listener) {
        // Sends the device id and platform chosen in the constructor along with the username.
        Call<HistoryResponse> call = checkupApi.getDailyCheckup(deviceId, platform, username);
        call.enqueue(new IdlingCallback<>(new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                if (response.isSuccessful()) {
                    HistoryResponse body = response.body();
                    // A 2xx reply still counts as a failure unless its body has status "ok"
                    // (ignoring case), and then it falls through to parseError like an HTTP error.
                    if (body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("ok")) {
                        listener.onSuccess(body);
                        return;
                    }
                }
                // Parsed with retrofitMain because checkupApi was created from it.
                String error = parseError(retrofitMain, response);
                listener.onError(AppUtils.getErrorMessage(error));
            }

            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                // No response exists on a transport failure, so the fixed "unknown_error" key is
                // used.
                listener.onError(AppUtils.getErrorMessage("unknown_error"));
            }
        }));
    }

    public void registerDevice(String userId, String token,
                               final RegisterListener listener) {
        // The push token is read from the "covid" preferences under "firebase_message_token"; if
        // none was saved, "" is sent.
        Call<TravelerResponse> call = checkupApi.getProfile(token,
                App.getInstance().context.getSharedPreferences("covid", Context.MODE_PRIVATE)
                        .getString("firebase_message_token", ""),
                platform, userId);
        call.enqueue(new IdlingCallback<>(new Callback<TravelerResponse>() {
            @Override
            public void onResponse(Call<TravelerResponse> call, Response<TravelerResponse> response) {
                if (response.isSuccessful()) {
                    TravelerResponse body = response.body();
                    if (body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("ok")) {
                        listener.onSuccess(body);
                        return;
                    }
                }
                String error = parseError(retrofitMain, response);
                listener.onError(AppUtils.getErrorMessage(error));
            }

            @Override
            public void onFailure(Call<TravelerResponse> call, Throwable t) {
                listener.onError(AppUtils.getErrorMessage("unknown_error"));
            }
        }));
    }

    /**
     * The message of an error reply, the key that AppUtils.getErrorMessage looks up. A reply whose
     * body cannot be read gives "", the generic error.
     */
    public static String parseError(Retrofit retrofit, Response<?> response) {
        try {
            // Uses the Gson converter of the given retrofit to turn the error body into
            // ErrorResponse. The empty annotation array means no annotation takes part in choosing
            // the converter.
            ErrorResponse error = retrofit.<ErrorResponse>responseBodyConverter(ErrorResponse.class, new Annotation[0])
                    .convert(response.errorBody());
            return error != null && error.getMessage() != null ? error.getMessage() : "";
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
