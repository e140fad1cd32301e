/*
 * Feeds Huawei push messages to HmsNotificationService and checks what each kind of data does.
 * Messages switch location tracking and its scheduled job, resync profile and places after a
 * cleared detention, store a new lap's history and post notifications under fixed ids. Every test
 * logs in first and creates the service, and receive waits for the requests a message starts
 * before assertions run. The ids seen here are 1 for the verification request, 2 for alerts that
 * sync data and 3 for any other message.
 */
package th.co.telvorix.covid19.noti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;

import com.huawei.hms.push.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import app.data.local.store.db.access.Databases;
import app.support.NotificationHelper;
import service.location.AppUtils;
import th.co.telvorix.covid19.AppTest;
import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.main.MainActivity;
import th.or.nectec.ddc_care.R;

public class PushTest extends AppTest {
    private HmsNotificationService service;

    @Before
    public void logInAndStartTheService() {
        logIn("TRAVELER1");
        service = Robolectric.buildService(HmsNotificationService.class).create().get();
    }

    /**
     * Arguments are read as key, value pairs; for example, receive("a", "1", "b", "2") builds
     * {a=1, b=2}. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private void receive(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(data));
        waitForRequests();
    }

    /**
     * Reads back, through the shadow notification manager, what the service posted under the given
     * id.
     */
    private Notification posted(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    @Test
    public void trackingIsSwitchedByThePush() {
        // Turning tracking off clears the profile flag and leaves no pending job; turning it on
        // schedules exactly one.
        receive("location.is_tracking", "false");
        assertTrue(!AppUtils.loadProfile().isTrack());
        assertEquals(0, service.getSystemService(JobScheduler.class).getAllPendingJobs().size());
        receive("location.is_tracking", "true");
        assertTrue(AppUtils.loadProfile().isTrack());
        assertEquals(1, service.getSystemService(JobScheduler.class).getAllPendingJobs().size());
    }

    @Test
    public void aClearedDetentionResyncsTheProfileAndThePlaces() {
        // The served detention is marked cleared before the push, so the resync reads it back as
        // 1.
        server.account("TRAVELER1").getAsJsonObject("record").getAsJsonArray("detention").get(0).getAsJsonObject()
                .addProperty("is_clear_detention", 1);
        // The alert title and body are resource names, and the notification shows the matching
        // strings.
        receive("alert.title", "important", "alert.body", "self_quarantine_place_again", "detention.is_cleared", "true");

        assertEquals(1, AppUtils.loadProfile().getDetention().get(0).getClearDetention());
        assertEquals("99 Sukhumvit Road", Databases.getPlace(0).getAddress());
        Notification alert = posted(2);
        assertEquals(app.getString(R.string.important), shadowOf(alert).getContentTitle());
        assertEquals(app.getString(R.string.self_quarantine_place_again), shadowOf(alert).getContentText());
    }

    @Test
    public void aNewLapStoresTheFetchedHistory() {
        receive("alert.title", "important", "alert.body", "new_monitor_lap", "monitor.is_new_lap", "true");
        assertEquals(2, AppUtils.loadHistory().getData().getDailyHistory().size());
        assertEquals(app.getString(R.string.new_monitor_lap), shadowOf(posted(2)).getContentText());
    }

    @Test
    public void aVerificationRequestPostsTheFullScreenNotification() {
        // A verification request posts on id 1 with a full-screen intent carrying the ref_id. It
        // also stamps activate_start_timestamp, from which a later wristband tap reports its
        // delay.
        receive("alert.title", "important", "alert.body", "quarantine_verification_required",
                "quarantine.verification_ref_id", "REF-7");
        Notification call = posted(1);
        assertEquals(app.getString(R.string.quarantine_verification_required), shadowOf(call).getContentText());
        assertEquals("REF-7", shadowOf(call.fullScreenIntent).getSavedIntent().getStringExtra("ref_id"));
        assertEquals(MainActivity.class.getName(), shadowOf(call.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(prefs.getLong("activate_start_timestamp", 0) > 0);
    }

    @Test
    public void anyOtherMessageOpensTheLauncher() {
        // A message with only an alert title and body gets a plain notification on id 3 that opens
        // the launcher.
        receive("alert.title", "reminding_from_ddc", "alert.body", "location_required");
        Notification plain = posted(3);
        assertEquals(app.getString(R.string.reminding_from_ddc), shadowOf(plain).getContentTitle());
        assertEquals(LauncherActivity.class.getName(), shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsStoredAndSentToTheServer() {
        // The new token is kept under firebase_message_token even on the Huawei route, and sent to
        // the server as appnotification_token.
        service.onNewToken("push-token-1");
        waitForRequests();
        assertEquals("push-token-1", prefs.getString("firebase_message_token", ""));
        assertEquals("push-token-1", server.account("TRAVELER1").getAsJsonObject("record").get("appnotification_token").getAsString());
    }

    @Test
    public void registrationStoresTheHuaweiToken() throws Exception {
        // Registration stores its token later, so waitFor polls until the preference is non-empty.
        NotificationHelper.initPushService(app);
        waitFor(() -> !prefs.getString("firebase_message_token", "").isEmpty());
    }
}
