/*
 * Gson model of a reply that carries just a message string.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageResponse {

    /**
     * Starts empty rather than null, so getMessage stays non-null when the key is missing; an
     * explicit JSON null still overwrites it.
     */
    @Expose
    @SerializedName("message")
    private String message = "";

    public String getMessage() { return message; }

}
