/*
 * Wraps a list of daily records under daily_history, plus a reported_done count. getDailyHistory
 * replaces a null list with a new empty ArrayList and stores it in the field, so callers can
 * iterate over it or add to it without a null check.
 */
package app.health.diagnosis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HistoryData {
    @Expose
    @SerializedName("reported_done")
    private int reportedDone;

    public List<DailyRecord> getDailyHistory() {
        if(dailyHistory ==null) dailyHistory =new ArrayList<>();
        return dailyHistory;
    }

    public void setDailyHistory(List<DailyRecord> dailyHistory) {
        this.dailyHistory = dailyHistory;
    }

    @Expose
    @SerializedName("daily_history")
    private List<DailyRecord> dailyHistory;
}
