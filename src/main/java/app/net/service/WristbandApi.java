/*
 * Declares the wristband calls for tapping, reading and pairing. All three send only the session
 * token header, without the source_os header that CheckupApi adds, and each returns an
 * AuthResponse. Tap and pair post the wristband's NDEF text and id as form fields, and tap also
 * sends an integer delay and a ref_id.
 */
package app.net.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import app.api.model.AuthResponse;

public interface WristbandApi {

    /**
     * delay is an int, so it is always sent, zero included.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("wristband/tap")
    Call<AuthResponse> tapWristband(@Header("X-Parse-Session-Token") String sessionToken,
                                    @Field("ndef") String ndef,
                                    @Field("id") String wristbandId,
                                    @Field("delay") int delay,
                                    @Field("ref_id") String refId);

    @GET("wristband/{username}")
    @Headers("Content-Type: application/json")
    Call<AuthResponse> getWristband(@Header("X-Parse-Session-Token") String sessionToken,
                                    @Path("username") String username);

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("wristband/pair")
    Call<AuthResponse> pairWristband(@Header("X-Parse-Session-Token") String sessionToken,
                                     @Field("ndef") String ndef,
                                     @Field("id") String wristbandId);
}
