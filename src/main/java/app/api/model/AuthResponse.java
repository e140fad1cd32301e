/*
 * Gson model of an authentication reply: a status string, a message and a nested data object that
 * carries the user's uid.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("data")
    private UserInfo data;

    /**
     * Returns null when the reply had no data key, because nothing here creates a default, so
     * check for null before calling getUid.
     */
    public UserInfo getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public class UserInfo {
        @Expose
        @SerializedName("uid")
        private String uid;

        public String getUid() { return uid; }
    }
}
