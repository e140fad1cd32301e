/*
 * Gson model of an error reply with status, message and error_code strings; only status and
 * message can be read back.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Declared as a String, so Gson also accepts a numeric error_code and keeps its digits as
     * text.
     */
    @Expose
    @SerializedName("error_code")
    private String errorCode;


    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }


}
