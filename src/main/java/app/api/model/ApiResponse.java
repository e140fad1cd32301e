/*
 * Read-only Gson model of a reply that holds a message and a status string; each stays null when
 * its key is missing.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private String status;

    public String getMessage() { return message; }

    public String getStatus() {
        return status;
    }
}
