/*
 * Declares one GET that asks for a password reset for the username in the path, sending no session
 * or source header.
 */
package app.net.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import app.api.model.StatusResponse;

public interface ForgotApi {

    @GET("forgot/{username}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<StatusResponse> forgotPassword(@Path("username") String username);

}
