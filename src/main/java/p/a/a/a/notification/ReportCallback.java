/*
 * Listener for a history fetch: on success it turns the whole response back into JSON with Gson
 * and passes that string to AppUtils.saveHistory, and on failure it only logs the message.
 */
package p.a.a.a.notification;

import com.google.gson.Gson;

import app.health.diagnosis.HistoryResponse;
import app.net.service.ApiCallbacks;
import service.location.AppUtils;
import timber.log.Timber;

public class ReportCallback implements ApiCallbacks.FetchListener {
    public ReportCallback(NotificationHelper notificationHelper) {
    }

    @Override
    public void onError(String message) {
        Timber.d("onFail: %s", message);
    }

    @Override
    public void onSuccess(HistoryResponse response) {
        AppUtils.saveHistory(new Gson().toJson(response));
    }
}
