/*
 * Top-level JSON reply for a history request, made of a status string, a message and the
 * HistoryData payload. getData creates and keeps an empty HistoryData when the payload is absent,
 * while status can still be null.
 */
package app.health.diagnosis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private HistoryData data;

    public HistoryData getData() {
        if(data==null) data=new HistoryData();
        return data;
    }

    public String getStatus() {
        return status;
    }
    public void setData(HistoryData data) {
        this.data = data;
    }
}
