/*
 * Declares the Retrofit calls for daily checkups, profile reads and updates, quarantine
 * registration, location reports, checkup activation and place search; each method returns an
 * unstarted Call that the caller enqueues or executes. Every method except searchPlace sends the
 * session token in X-Parse-Session-Token and the platform in source_os. Methods marked
 * FormUrlEncoded send their Field arguments as the request body. Path arguments fill the braces in
 * the relative URL, which resolves against the client's base URL.
 */
package app.net.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import app.api.model.ApiResponse;
import app.api.model.ErrorResponse;
import app.api.model.MessageStatusReply;
import app.api.model.StatusReply;
import app.api.model.TravelerResponse;
import app.health.diagnosis.HistoryResponse;
import app.place.search.PlaceSearchResult;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CheckupApi {

    @GET("checkup/daily/{username}")
    @Headers("Content-Type: application/json")
    Call<HistoryResponse> getDailyCheckup(@Header("X-Parse-Session-Token") String sessionToken,
                                          @Header("source_os") String sourceOs,
                                          @Path("username") String username);

    /**
     * The path carries a fixed detention=multiple query that goes out with every profile read.
     * This call alone also sends the notification token as a header.
     */
    @GET("profile/{username}?detention=multiple")
    @Headers("Content-Type: application/json")
    Call<TravelerResponse> getProfile(@Header("X-Parse-Session-Token") String sessionToken,
                                      @Header("appnotification_token") String appnotificationToken,
                                      @Header("source_os") String sourceOs,
                                      @Path("username") String username);

    /**
     * All ten fields are always sent, since primitive doubles and floats cannot be left out. The
     * detected coordinates sit beside the selected ones, and each pair has its own accuracy.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("quarantine")
    Call<MessageStatusReply> postQuarantine(@Header("X-Parse-Session-Token") String sessionToken,
                                            @Header("source_os") String sourceOs,
                                            @Field("risk_person_id") String riskPersonId,
                                            @Field("address") String address,
                                            @Field("province") String province,
                                            @Field("province_id") String provinceId,
                                            @Field("detected_lat") double detectedLat,
                                            @Field("detected_lng") double detectedLng,
                                            @Field("detected_accuracy") float detectedAccuracy,
                                            @Field("selected_lat") double selectedLat,
                                            @Field("selected_lng") double selectedLng,
                                            @Field("selected_accuracy") float selectedAccuracy);

    /**
     * Here the form-urlencoded content type comes from FormUrlEncoded alone. is_mock goes as a
     * number while is_in_area goes as the text true or false, and the caller must already have
     * formatted radiuses as one string.
     */
    @FormUrlEncoded
    @POST("checkup/location")
    Call<ErrorResponse> postLocation(@Header("X-Parse-Session-Token") String sessionToken,
                                     @Header("source_os") String sourceOs,
                                     @Field("risk_person_id") String riskPersonId,
                                     @Field("last_lat") double lastLat,
                                     @Field("last_lng") double lastLng,
                                     @Field("is_mock") int isMock,
                                     @Field("is_in_area") boolean isInArea,
                                     @Field("reference_area") int referenceArea,
                                     @Field("uid") String uid,
                                     @Field("duration") int duration,
                                     @Field("radiuses") String radiuses,
                                     @Field("accuracy") double accuracy);

    /**
     * Only the ref_id in the path identifies the checkup; no body fields are declared.
     */
    @POST("checkup/activate/{ref_id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ApiResponse> activateCheckup(@Header("X-Parse-Session-Token") String sessionToken,
                                      @Header("source_os") String sourceOs,
                                      @Path("ref_id") String refId);

    /**
     * Shares its PUT path with updateNotificationToken; the two differ only in the single form
     * field they send, tel here.
     */
    @FormUrlEncoded
    @PUT("profile/{username}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<StatusReply> updateTel(@Header("X-Parse-Session-Token") String sessionToken,
                                @Header("source_os") String sourceOs,
                                @Path("username") String username,
                                @Field("tel") String tel);

    /**
     * The map search's absolute URL, a setting, replaces the client's base URL. This request
     * carries no session or source headers.
     */
    @GET
    Call<PlaceSearchResult> searchPlace(@Url String url, @Query("keyword") String word, @Query("key") String apiKey);

    /**
     * Sends the token under appnotification_token, the same name getProfile uses for its header.
     */
    @FormUrlEncoded
    @PUT("profile/{username}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<StatusReply> updateNotificationToken(@Header("X-Parse-Session-Token") String sessionToken,
                                              @Header("source_os") String sourceOs,
                                              @Path("username") String username,
                                              @Field("appnotification_token") String fcmToken);


}
