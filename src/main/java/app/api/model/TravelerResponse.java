/*
 * Gson model of a reply that wraps one TravelerRecord together with status and message strings.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TravelerResponse {

    @Expose
    @SerializedName("data")
    private TravelerRecord data;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Never returns null. When data was absent it creates a default TravelerRecord and keeps it,
     * so every later call returns that same object.
     */
    public TravelerRecord getData() {
        if (data == null) {
            data = new TravelerRecord();
        }
        return data;
    }

    public String getStatus() {
        return status;
    }
}
