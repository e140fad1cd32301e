/*
 * Base for the app's Robolectric tests: each test gets a newly started server, the preferences
 * file the app reads, and helpers that drive the main looper. The waiting helpers alternate idling
 * the main looper with short sleeps, because responses arrive on background threads and their
 * callbacks are then posted to the main thread. The UI helpers act on the app's real screens and
 * on the latest dialog, so a caller must have shown a dialog before reading or clicking it.
 */
package th.co.telvorix.covid19;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import app.net.service.EspressoIdling;
import server.StandInServer;

/**
 * Runs each test against a freshly seeded stand-in server, with helpers to wait for the app's
 * requests and to read what the app shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    /**
     * The application Robolectric created for the current test; these fields are set up again for
     * each test instance.
     */
    protected final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same "covid" file the app reads, so tests can seed a locale, user or session before
     * starting a screen.
     */
    protected final SharedPreferences prefs = app.getSharedPreferences("covid", Context.MODE_PRIVATE);

    @Before
    public void startServer() throws IOException {
        // Starts before every test and is stopped after it; a test that stops it must start it
        // again.
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the app's tracked requests have all been answered. */
    protected static void waitForRequests() {
        // At most 500 passes of 10 ms, about five seconds, before the test fails.
        for (int i = 0; i < 500; i++) {
            // Idling first runs callbacks already posted, which may finish requests or start new
            // ones, before the counter is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (EspressoIdling.idlingResource.isIdleNow()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("requests still pending");
    }

    /** Runs the main looper until the condition holds, for work the idling counter does not track. */
    protected static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The condition is checked before each sleep, so one that already holds costs no waiting.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, because the last idle may have made it true.
        if (!condition.call()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Gives the app the location permissions, with location turned on, as the user would. */
    protected void grantLocation() {
        // Background location is granted along with fine location, so checks that need both pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        turnOnLocation(app);
    }

    /** Robolectric keeps the location settings per context, where Android keeps them for the device. */
    protected static void turnOnLocation(Context context) {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both the GPS and the network provider are enabled, so a check on either sees location as
        // on.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
    }

    protected void sendFix(double latitude, double longitude, float accuracy) {
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        // Stamped with the current time, so the fix is as fresh as a live one.
        location.setTime(System.currentTimeMillis());
        // Delivers the fix to the listeners registered on this manager, then idles so the
        // callbacks posted to the main thread run.
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the app's login screen, as the user does. */
    protected void logIn(String username) {
        // The locale is stored first, as it is after the language screen, before the login screen
        // is built.
        prefs.edit().putString("locale", "en").commit();
        Activity login = Robolectric.buildActivity(th.co.telvorix.covid19.login.LoginActivity.class).setup().get();
        ((TextView) login.findViewById(th.or.nectec.ddc_care.R.id.user)).setText(username);
        ((TextView) login.findViewById(th.or.nectec.ddc_care.R.id.pass)).setText("pass1234");
        // The click sends the login request; waiting for requests lets the response be handled
        // before the caller goes on.
        login.findViewById(th.or.nectec.ddc_care.R.id.login).performClick();
        waitForRequests();
    }

    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so a second call gives the next started
        // intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks a button of the dialog shown last, as the user does. */
    protected static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be a framework or an AppCompat alert; the two share no getButton
        // method, so each is cast to its own type.
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        }
        // Runs what the click posted, such as a dismiss or a newly started screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last. */
    protected static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both kinds of alert show their message in the view with android.R.id.message; with no
        // dialog shown this throws.
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
