/*
 * Gson model of a status reply with message and status keys; callers can read only the status
 * string.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

}
