/*
 * Turns incoming push data into app state changes and system notifications. onReceiveDataMessage
 * is the entry point: it picks one branch by the key the message map holds. It then updates the
 * stored profile or location job, re-syncs the traveller status from the server through
 * syncStatus, and posts notifications whose text and icon come from getAlertText and getAlertIcon.
 * onNewToken uploads a changed push token for a signed-in user. All work goes through the Context
 * given at construction and the static AppUtils and Databases stores.
 */
package p.a.a.a.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;
import java.util.Map;
import java.util.TimerTask;

import app.support.ClearNotificationsTask;
import app.support.ConfigProvider;
import app.api.model.TravelerRecord;
import app.api.model.TravelerResponse;
import app.net.service.ApiCallbacks;
import app.net.service.ApiClient;
import app.net.service.FirebaseTokenCallback;
import app.net.service.IdlingCallback;
import service.location.AppUtils;
import app.App;
import app.data.local.store.db.access.Databases;

import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.main.MainActivity;
import th.or.nectec.ddc_care.R;
import timber.log.Timber;

public class NotificationHelper {
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates the channel first on Android O and later, where a notification without a channel is
     * not shown; posting with an id that is already showing replaces that notification.
     */
    public final void showNotification(Intent intent, String message, String title, int id, int imgId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            app.support.NotificationHelper.createNotificationChannel(context);
        }
        Notification notification = app.support.NotificationHelper.createNotification(context, title, message, intent, imgId);
        NotificationManagerCompat.from(context).notify(id, notification);

    }

    /**
     * Needs both alert.body and alert.title, or nothing is shown; each is a key translated by
     * getAlertText, and all these alerts share id 2, so a new one replaces the last.
     */
    public final void showAlertNotification(Map<String, String> map) {
        String body = map.get("alert.body");
        String title = map.get("alert.title");
        if (body != null && title != null) {
            showNotification(new Intent(context, LauncherActivity.class), getAlertText(body), getAlertText(title), 2, getAlertIcon(body));
        }
    }

    /**
     * reminding_from_ddc, important and any unknown key return 0, which is no valid resource id.
     */
    public final int getAlertIcon(String body) {
        int id = 0;
        if (body != null) {
            switch (body) {
                case "daily_checkup_required":
                    id = R.drawable.daily_checkup_required;
                    break;
                case "location_required":
                    id = R.drawable.location_required;
                    break;
                case "new_monitor_lap":
                    id = R.drawable.new_monitor_lap;
                    break;
                case "quarantine_verification_required":
                    id = R.drawable.quarantine_verification_required;
                    break;
                case "self_quarantine_place_again":
                    id = R.drawable.self_quarantine_place_again;
                    break;
                case "self_screening_finished":
                    id = R.drawable.self_screening_finished;
                    break;
            }
        }
        return id;
    }

    /**
     * Maps an alert key to a localized string. A known key picks its own resource, e.g.
     * location_required gives alert_grant_location_permission_message; any other non-null key
     * falls back to app_name, and null gives an empty string. Titles go through the same table, so
     * a title key must be one of these values to get its own text.
     */
    public final String getAlertText(String key) {
        int id = R.string.app_name;
        if (key != null) {
            switch (key) {
                case "daily_checkup_required":
                    id = R.string.daily_checkup_required;
                    break;
                case "location_required":
                    id = R.string.alert_grant_location_permission_message;
                    break;
                case "new_monitor_lap":
                    id = R.string.new_monitor_lap;
                    break;
                case "quarantine_verification_required":
                    id = R.string.quarantine_verification_required;
                    break;
                case "self_quarantine_place_again":
                    id = R.string.self_quarantine_place_again;
                    break;
                case "self_screening_finished":
                    id = R.string.self_screening_finished;
                    break;
                case "reminding_from_ddc":
                    id = R.string.reminding_from_ddc;
                    break;
                case "important":
                    id = R.string.important;
                    break;
            }
            return App.getInstance().context.getString(id);
        }
        return "";
    }

    /**
     * Re-registers the device with the stored username and token. On success it saves the returned
     * profile and rebuilds the local places from its detention list; errors are only logged.
     */
    public final void syncStatus() {
        new ApiClient().registerDevice(AppUtils.getUsername(context), AppUtils.getToken(context), new ApiCallbacks.RegisterListener() {
            @Override
            public void onError(String message) {
                Timber.d("onFail: %s", message);
            }

            @Override
            public void onSuccess(TravelerResponse response) {
                AppUtils.saveProfile(response.getData());
                // The store is emptied and refilled with two rows, so the index lookups below read
                // fresh places.
                Databases.clearPlaces();
                Databases.createPlaces(2);
                if (response.getData().getDetention().size() > 0) {
                    // Pairs detention entries with stored places by index and stops at whichever
                    // list is shorter: with 2 places and 3 detention entries, the third entry is
                    // skipped. Only entries whose clear flag is 1 overwrite their place; the
                    // others leave the new row as it was created.
                    for (int i = 0; i < response.getData().getDetention().size(); i++) {
                        if (i < Databases.loadPlaces().size()) {
                            if (response.getData().getDetention().get(i).getClearDetention() == 1) {
                                Databases.updatePlace(Databases.loadPlaces().get(i).id, response.getData().getDetention().get(i));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Compares the new token with the one stored under firebase_message_token in the covid
     * preferences, so a repeated delivery causes no upload. The new token is saved before the
     * upload, and the server is told only when a username is stored; with no user the token waits
     * in preferences.
     */
    public void onNewToken(String newToken) {
        String token = context.getSharedPreferences("covid", Context.MODE_PRIVATE).getString("firebase_message_token", "");
        if (!newToken.equals(token)) {
            AppUtils.saveFirebaseToken(newToken, context);
            if (!AppUtils.getUsername(context).isEmpty()) {
                ApiClient apiClient = new ApiClient();
                String username = AppUtils.getUsername(context);
                ApiCallbacks.ResultCallback callback = new ApiCallbacks.ResultCallback() {
                };
                // The request runs asynchronously; its result goes to FirebaseTokenCallback
                // wrapped in IdlingCallback, with an empty ResultCallback for this caller.
                apiClient.checkupApi.updateNotificationToken(apiClient.deviceId, apiClient.platform, username, newToken)
                        .enqueue(new IdlingCallback<>(new FirebaseTokenCallback(apiClient, callback)));
            }
        } else {
            Timber.d("onNewToken: same old token");
        }
    }

    /**
     * An empty map is ignored. Branches are tried in a fixed order and only the first matching key
     * is handled, so a message carrying both location.is_tracking and detention.is_cleared only
     * changes tracking. The three is_* flags act only when their value parses as true; any other
     * text counts as false.
     */
    public void onReceiveDataMessage(Map<String, String> map) {

        if (map.size() > 0) {
            Timber.d("onReceiveDataMessage: map = %s", map.toString());
            if (map.containsKey("location.is_tracking")) {
                // Boolean.parseBoolean accepts "true" in any letter case; anything else, including
                // null, becomes 0 and cancels the location jobs.
                int isTrack = Boolean.parseBoolean(map.get("location.is_tracking")) ? 1 : 0;
                TravelerRecord profile = AppUtils.loadProfile();
                profile.setTrack(isTrack);
                AppUtils.saveProfile(profile);
                if (isTrack != 0) {
                    AppUtils.scheduleLocationJob(context, true);
                } else {
                    AppUtils.cancelLocationJobs(context);
                }
            } else if (map.containsKey("detention.is_cleared")) {
                if (Boolean.parseBoolean(map.get("detention.is_cleared"))) {
                    syncStatus();
                    showAlertNotification(map);
                }
            } else if (map.containsKey("monitor.is_new_lap")) {
                if (Boolean.parseBoolean(map.get("monitor.is_new_lap"))) {
                    syncStatus();
                    // A new lap also fetches the report history, which ReportCallback stores when
                    // it arrives.
                    new ApiClient().fetchStatus(AppUtils.getUsername(App.getInstance().context), new ReportCallback(this));
                    showAlertNotification(map);
                }
            } else if (map.containsKey("certification.is_cert_generated")) {
                if (Boolean.parseBoolean(map.get("certification.is_cert_generated"))) {
                    syncStatus();
                    showAlertNotification(map);
                }
            } else if (map.containsKey("quarantine.verification_ref_id")) {
                // A verification request saves the current time as the activation start and posts
                // an ongoing, call-category notification that opens MainActivity with the ref_id
                // extra.
                AppUtils.saveActivateStartTime(context, Calendar.getInstance().getTimeInMillis());
                String refId = map.get("quarantine.verification_ref_id");
                String body = map.get("alert.body");
                String title = map.get("alert.title");
                Intent intent = new Intent(context, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ref_id", refId);
                intent.putExtras(bundle);

                String message = getAlertText(body);
                String alertTitle = getAlertText(title);
                int imgId = getAlertIcon(body);

                int id = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    app.support.NotificationHelper.createNotificationChannel(context);
                }
                // Request code and notification id are both 1, and FLAG_UPDATE_CURRENT rewrites
                // the extras of an existing matching PendingIntent, so a later request carries its
                // own ref_id and replaces the earlier notification.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // the verification timeout is configured in minutes
                long delay = ConfigProvider.getInstance().getQuarantineDeadlineMin() * 60000L;
                NotificationCompat.Builder notificationBuilder = app.support.NotificationHelper.buildNotificationBuilder(
                        context, alertTitle, message,
                        pendingIntent, imgId);
                // With a 15-minute deadline, delay is 15 × 60000 = 900000 ms, and the L suffix
                // keeps the product in long arithmetic. From O on, the notification removes itself
                // after that time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder.setTimeoutAfter(delay);
                } else {
                    // Older versions get the same delay from a task that clears notifications,
                    // posted to the main thread rather than to a timer thread of its own.
                    TimerTask task = new ClearNotificationsTask(context);
                    new Handler(Looper.getMainLooper()).postDelayed(task, delay);
                }
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
                notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                notificationBuilder.setOnlyAlertOnce(false);
                // Ongoing means the user cannot swipe the notification away, so it stays until the
                // timeout or the clearing task removes it; setOnlyAlertOnce(false) lets a repeat
                // post sound and vibrate again.
                notificationBuilder.setOngoing(true);


                // Huawei does not allow full-screen heads-up notifications
                if (pendingIntent != null && !Build.MANUFACTURER.equals("HUAWEI")) {
                    notificationBuilder.setFullScreenIntent(pendingIntent, true);
                }

                Notification notification =  notificationBuilder.build();

                // Uses id 1, while state-change alerts use 2 and other alerts use 3, so the three
                // kinds do not replace each other.
                NotificationManagerCompat.from(context).notify(id, notification);
            } else {
                // Any other message becomes a plain alert with id 3. A daily_checkup_required
                // alert is shown only when a username is stored, hasPendingToday() is false and
                // the profile's reportedDone is not 1. For example, with a user set and nothing
                // pending, reportedDone 0 shows the alert and reportedDone 1 suppresses it. Every
                // other body, null included, is shown; a null body gives empty text and icon 0.
                String body = map.get("alert.body");
                String title = map.get("alert.title");
                if (body == null || !body.equals("daily_checkup_required") || (
                        !AppUtils.getUsername(context).isEmpty()
                                && !app.support.NotificationHelper.hasPendingToday()
                                && AppUtils.loadProfile().getReportedDone() != 1)) {
                    showNotification(new Intent(context, LauncherActivity.class), getAlertText(body), getAlertText(title), 3, getAlertIcon(body));

                }
            }
        }
    }
}
