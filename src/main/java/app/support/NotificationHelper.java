/*
 * Builds notifications, sets up the high-importance notification channel, reads the daily history
 * to check today's record, and registers for push messages. createNotification delegates to
 * buildNotificationBuilder. On Android O and later that builder posts to the channel id that
 * createNotificationChannel registers, so the channel must exist before notifications are shown
 * there. initPushService picks Firebase or Huawei push, and each path saves its token through
 * AppUtils.saveFirebaseToken.
 */
package app.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.hms.push.HmsMessaging;

import app.health.diagnosis.DailyRecord;
import app.health.diagnosis.HistoryResponse;
import service.location.AppUtils;
import th.or.nectec.ddc_care.R;
import timber.log.Timber;

public class NotificationHelper {


    /**
     * Uses a fixed request code of 1 with FLAG_UPDATE_CURRENT. Every notification built here
     * therefore shares one PendingIntent slot, and a later matching intent replaces the extras of
     * an earlier one.
     */
    public static Notification createNotification(
            Context context, String title, String message, Intent intent, @DrawableRes int image) {
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder =
                buildNotificationBuilder(context, title, message, pendingIntent, image);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        builder.setOngoing(false);
        return builder.build();
    }

    public static void createNotificationChannel(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = context.getString(R.string.app_name) + "_notification_id";
        String description = context.getString(R.string.app_name) + " notification";
        String channelId = context.getString(R.string.app_name) + " notification";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // NotificationChannel takes the id first and the user-visible name second. The id here is
        // appName + "_notification_id", the same id buildNotificationBuilder uses on O and later.
        NotificationChannel mChannel = new NotificationChannel(name, channelId, importance);
        mChannel.setDescription(description);
        mChannel.enableVibration(true);
        mChannel.enableLights(true);
        mChannel.setShowBadge(true);
        mChannel.setBypassDnd(true);
        // The channel is registered only when the manager can be resolved. Otherwise the call
        // silently does nothing.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    public static NotificationCompat.Builder buildNotificationBuilder(
            Context context,
            String title,
            String message,
            PendingIntent pendingIntent,
            @DrawableRes int image) {

        NotificationCompat.Builder notificationBuilder;
        // From Android O, vibration, lights and importance come from the channel. Older versions
        // have no channels, so a vibration pattern is set on the notification directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder =
                    new NotificationCompat.Builder(
                            context,
                            context.getString(R.string.app_name) + "_notification_id");
        } else {
            notificationBuilder = new NotificationCompat.Builder(context, null);
            // The pattern alternates wait and vibrate times in milliseconds: wait 1 s, vibrate 1
            // s, wait 1 s, vibrate 1 s, wait 1 s.
            notificationBuilder.setVibrate(
                    new long[]{1000, 1000, 1000, 1000, 1000});
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_foreground);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setColor(context.getColor(R.color.colorPrimary));
        Bitmap bitmap = null;
        // An image id of 0 means no large icon. If decoding fails, the error is logged and the
        // large icon is set to null.
        if (image != 0) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), image);
            } catch (Exception e) {
                Timber.d(e.getMessage());
            }
            notificationBuilder.setLargeIcon(bitmap);
        }
        // An empty or null message or title is left unset, so the builder never shows blank text.
        if (message != null && !message.isEmpty()) {
            notificationBuilder.setContentText(message);
        }

        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }

        if (!(title == null || title.isEmpty())) {
            notificationBuilder.setContentTitle(title);
        }

        return notificationBuilder;
    }

    /**
     * Returns true only when the latest daily record is dated today and its check-up is not missing.
     * Missing or empty history gives false.
     */
    public static boolean hasPendingToday() {
        // The last daily record is treated as the latest. Its createdAt is in seconds, so it is
        // multiplied by 1000 before being compared with the current time in milliseconds.
        HistoryResponse response = AppUtils.loadHistory();
        boolean hasPending = false;
        if (response.getData() != null && response.getData().getDailyHistory() != null && !response.getData().getDailyHistory().isEmpty()) {
            DailyRecord mDailyRecord = response.getData().getDailyHistory().get(response.getData().getDailyHistory().size() - 1);
            long date = mDailyRecord.getDiagnosis().getCreatedAt();
            long currentTime = System.currentTimeMillis();
            hasPending = AppUtils.diffDays(date * 1000, currentTime) == 0 && !mDailyRecord.getDiagnosis().isMissing();
        }
        return hasPending;
    }

    /**
     * The Google path gets the instance token asynchronously, and TokenCompleteListener saves it
     * on the main thread. The Huawei path fetches the token on a separate TokenFetchThread. Both
     * paths subscribe to the "notice" topic. With neither service present, the method only logs.
     */
    public static void initPushService(Context context) {

        if (AppUtils.isGoogleServiceAvailable(context)) {
            Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId();
            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new TokenCompleteListener(context));
            // enable FCM auto-init and persist the setting
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            // subscribe to the "notice" topic
            FirebaseMessaging.getInstance().subscribeToTopic("notice");
        } else if (AppUtils.isHuaweiServiceAvailable(context)) {
            HmsMessaging.getInstance(context).subscribe("notice");
            new TokenFetchThread(context).start();
        } else {
            Timber.d("onCreate: isHmsAvailable = false");
        }
    }
}
