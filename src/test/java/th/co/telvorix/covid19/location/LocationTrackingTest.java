/*
 * Checks location tracking end to end: the main screen asks for location permission with request
 * code 34 and, once it is granted, schedules the location job; the permission, location and
 * notification prompts each show when their condition holds; a job run stores a fix in the journey
 * and posts it to the server with its in-area result; offline, the fix is queued in the local
 * location database instead. Each test logs in first and starts the job by hand.
 */
package th.co.telvorix.covid19.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.room.Room;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.App;
import app.data.local.store.db.access.Databases;
import th.co.telvorix.covid19.AppTest;
import th.co.telvorix.covid19.CovidApplication;
import th.co.telvorix.covid19.db.location.LocationDatabase;
import th.co.telvorix.covid19.main.MainActivity;
import th.or.nectec.ddc_care.R;

public class LocationTrackingTest extends AppTest {

    private static JobScheduler scheduler() {
        // Read from the App singleton's context, the one the app schedules through.
        return App.getInstance().context.getSystemService(JobScheduler.class);
    }

    private LocationJobService runJob() {
        LocationJobService service = Robolectric.buildService(LocationJobService.class).create().get();
        // true means the job keeps working after onStartJob returns, so the fix and the upload
        // happen later; the job parameters are passed as null.
        assertTrue(service.onStartJob(null));
        return service;
    }

    @Test
    public void grantingThePermissionSchedulesTheJob() {
        logIn("TRAVELER1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(34, shadowOf(activity).getLastRequestedPermission().requestCode);
        // grantLocation turns location on for the app context only, so the activity's own context
        // is turned on next, since Robolectric keeps these settings per context.
        grantLocation();
        turnOnLocation(activity);
        // Calls the result callback by hand with the same request code, as the system would after
        // the user grants.
        activity.onRequestPermissionsResult(34, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The granted result leaves a pending job for the location service.
        JobInfo job = scheduler().getAllPendingJobs().get(0);
        assertEquals(LocationJobService.class.getName(), job.getService().getClassName());
    }

    @Test
    public void eachPromptShowsWhenItsConditionHolds() {
        logIn("TRAVELER1");
        // With a rationale due, the screen explains first with the permission alert, whose
        // positive button opens the app's details settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(app.getString(R.string.alert_grant_location_permission_message), latestDialogMessage());
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(activity).getAction());

        grantLocation();
        // The activity's own location settings were never turned on, so the location check shows
        // the turn-on alert.
        activity.checkLocationSettings();
        assertEquals(app.getString(R.string.turn_on_location_alert_message), latestDialogMessage());

        shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        activity.checkNotificationPermission();
        assertEquals(app.getString(R.string.alert_grant_notification_permission_message), latestDialogMessage());
    }

    @Test
    public void theJobRecordsTheFixAndReportsItOnline() {
        logIn("TRAVELER1");
        grantLocation();
        LocationJobService service = runJob();
        // A fix with 20 m accuracy, delivered after the job has started listening.
        sendFix(13.7367, 100.5602, 20f);
        waitForRequests();

        th.co.telvorix.covid19.journey.JourneyActivity journey = Robolectric.buildActivity(
                th.co.telvorix.covid19.journey.JourneyActivity.class, new Intent(app, th.co.telvorix.covid19.journey.JourneyActivity.class)
                        .putExtra("journey_time", System.currentTimeMillis() / 1000)).setup().get();
        // The fix is stored as today's only journey row.
        assertEquals(1, journey.journeyView.getAdapter().getItemCount());
        JsonObject fix = server.account("TRAVELER1").getAsJsonArray("locations").get(0).getAsJsonObject();
        // The server keeps these fields as strings: this fix counts as inside reference area 0,
        // with radiuses sent as "100,100".
        assertEquals("true", fix.get("is_in_area").getAsString());
        assertEquals("0", fix.get("reference_area").getAsString());
        assertEquals("100,100", fix.get("radiuses").getAsString());
        // The job reports itself finished, and exactly one job stays pending afterwards.
        assertTrue(shadowOf(service).getIsJobFinished());
        assertEquals(1, scheduler().getAllPendingJobs().size());

        // A fix several kilometres away; the job is run again and given the same fix, which is
        // posted as outside the area.
        sendFix(13.80, 100.60, 20f);
        runJob();
        sendFix(13.80, 100.60, 20f);
        waitForRequests();
        JsonObject away = server.account("TRAVELER1").getAsJsonArray("locations").get(1).getAsJsonObject();
        assertEquals("false", away.get("is_in_area").getAsString());
    }

    @Test
    public void offlineTheFixIsQueuedInTheLocationDatabase() {
        logIn("TRAVELER1");
        grantLocation();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The broadcast is sent and the looper idled so the app's receiver clears its connected
        // flag before the job runs.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CovidApplication.connectivityReceiver.connected);

        runJob();
        sendFix(13.7367, 100.5602, 20f);

        // A second Room instance over the app's "myLocation" file, allowed on the main thread,
        // reads the queue directly.
        LocationDatabase queue = Room.databaseBuilder(app, LocationDatabase.class, "myLocation").allowMainThreadQueries().build();
        Cursor rows = queue.query("SELECT lat, isDone FROM location", null);
        assertTrue(rows.moveToFirst());
        assertEquals(13.7367, rows.getDouble(0), 1e-6);
        // isDone 0 marks the fix as not yet sent, and the server has received no locations.
        assertEquals(0, rows.getInt(1));
        assertEquals(0, server.account("TRAVELER1").getAsJsonArray("locations").size());
    }
}
