package app.history.date;

import app.health.diagnosis.DailyRecord;

/**
 * Shows one day's record; DateHolder keeps one as its model.
 */
public interface DateModel {
    void showLevel(DailyRecord record);
}
