/*
 * Declares the login call, a form-encoded POST of the username and password fields with an
 * application id header. The path has no leading slash, so Retrofit resolves it below the path of
 * the authentication base URL that ApiClient gives retrofitLogin, not at the host root.
 */
package app.net.service;

import app.api.model.UserAccount;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginService {

    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @FormUrlEncoded
    @POST("public/login")
    Call<UserAccount> login(@Header("X-Parse-Application-Id") String appId,
                         @Field("username")String username,
                         @Field("password")String password);
}
