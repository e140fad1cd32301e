/*
 * Reply to a submitted report, carrying status, a message and a Diagnosis under data. getData
 * substitutes and stores an empty Diagnosis when data is absent.
 */
package app.health.diagnosis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportResult {
    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    @Expose
    @SerializedName("data")
    private Diagnosis data;

    public Diagnosis getData() {
        if(data==null) data=new Diagnosis();
        return data;
    }

    /**
     * This starts as an empty string, so a reply that lacks this key gives "" and not null, and
     * status works the same way.
     */
    @Expose
    @SerializedName("message")
    private String message="";

    @Expose
    @SerializedName("status")
    private String status="";
}
