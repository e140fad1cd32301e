/*
 * Gson model of a user account reply. It mixes camelCase keys such as objectId and sessionToken
 * with snake_case reset_password_email, and only the session token and username can be read back.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAccount {

    @Expose
    @SerializedName("objectId")
    private String objectId;

    @Expose
    @SerializedName("reset_password_email")
    private String resetPasswordEmail;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;

    @Expose
    @SerializedName("sessionToken")
    private String sessionToken;

    @Expose
    @SerializedName("error")
    private String error;

    /**
     * An int that stays 0 when the key is absent. Gson also accepts a numeric string such as "200"
     * but fails the parse on non-numeric text.
     */
    @Expose
    @SerializedName("status")
    private int status = 0;

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUsername( ) {
        return username;
    }
}
