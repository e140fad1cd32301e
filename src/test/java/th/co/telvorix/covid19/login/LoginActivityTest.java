/*
 * Drives the login screen under Robolectric. Each test builds LoginActivity, fills both fields,
 * clicks the button through submit and waits for the requests. It then checks what the app stored
 * through AppUtils and Databases, and which activity it started next. The served accounts differ
 * by username: TRAVELER1 reaches the launcher, while NEWTRAVELER, whose profile has no phone, goes
 * to the telephone step. Other tests cover the error dialogs, the served sponsor image, the
 * upper-casing username field and push registration once Play services are installed.
 */
package th.co.telvorix.covid19.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import app.data.local.store.db.access.Databases;
import service.location.AppUtils;
import th.co.telvorix.covid19.AppTest;
import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.telephone.TelephoneActivity;
import th.or.nectec.ddc_care.R;

public class LoginActivityTest extends AppTest {

    /**
     * Builds a fully set-up activity so its views exist, then fills both fields and clicks.
     * waitForRequests runs before returning, so every assertion sees the finished login rather
     * than the loading state.
     */
    private LoginActivity submit(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.usernameEditText.setText(user);
        activity.passwordEditText.setText(password);
        activity.loginButton.performClick();
        waitForRequests();
        return activity;
    }

    @Test
    public void loginStoresTheAccountAndOpensTheNextStep() {
        LoginActivity activity = submit("TRAVELER1", "pass1234");

        // One login fills several stores at once: the username and token, the profile's phone, the
        // first place and a two-day history. Each assertion checks one of them.
        assertEquals("TRAVELER1", AppUtils.getUsername(app));
        assertFalse(AppUtils.getToken(app).isEmpty());
        assertEquals("0812345678", AppUtils.loadProfile().getTel());
        assertEquals("99 Sukhumvit Road", Databases.getPlace(0).getAddress());
        assertEquals(2, AppUtils.loadHistory().getData().getDailyHistory().size());
        // A complete profile leads to the launcher, and the login screen finishes itself so back
        // does not return to it.
        assertEquals(LauncherActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aProfileWithoutPhoneGoesToTheTelephoneStep() {
        LoginActivity activity = submit("NEWTRAVELER", "pass1234");
        assertEquals(TelephoneActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServerErrorAndResetsTheForm() {
        // The failure path must undo the loading state: the button is shown again, the spinner is
        // hidden and no username is kept.
        LoginActivity activity = submit("TRAVELER1", "wrong");
        assertEquals(app.getString(R.string.invalid_username_password), latestDialogMessage());
        assertEquals(View.VISIBLE, activity.loginButton.getVisibility());
        assertEquals(View.GONE, activity.loading.getVisibility());
        assertTrue(AppUtils.getUsername(app).isEmpty());
    }

    @Test
    public void emptyFieldsAreRefused() {
        // A filled username with an empty password is enough for the refusal.
        submit("TRAVELER1", "");
        assertEquals(app.getString(R.string.alert_no_username_or_password), latestDialogMessage());
    }

    @Test
    public void theSponsorImageIsTheServedOne() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The image loader batches its results on its own clock, which runs only as the main looper's does.
        waitFor(() -> {
            // Each poll advances the main looper by 250 ms so the loader's delayed work can run.
            // Polling ends once a bitmap drawable 240 pixels wide is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return activity.sponsorImageView.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) activity.sponsorImageView.getDrawable()).getBitmap().getWidth() == 240;
        });
    }

    /**
     * Installs Google Play services and the Play Store as a device has them, signed with Google's certificate,
     * which is taken from the list play-services-basement 18.1.0 checks them against.
     */
    private void installPlayServices() throws ReflectiveOperationException {
        Field certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        certificates.setAccessible(true);
        Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        bytes.setAccessible(true);
        Signature google = new Signature((byte[]) bytes.invoke(((Object[]) certificates.get(null))[0]));
        // Both packages get the same signature and the client library's own version code, so their
        // version matches the one the library was built against.
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[]{google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void withPlayServicesPushIsRegisteredThroughFirebase() throws Exception {
        // The packages are installed before any screen starts, so any push setup done by the login
        // and the main screen already sees them.
        installPlayServices();
        submit("TRAVELER1", "pass1234");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForRequests();
        // An empty hms_push file shows the Huawei route was not taken. A queued topic operation in
        // the Firebase app-id preferences shows the notice subscription went through Firebase.
        assertTrue(app.getSharedPreferences("hms_push", 0).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("com.google.android.gms.appid", 0)
                .getString("topic_operation_queue", "").contains("S!notice"));
    }

    @Test
    public void theUsernameFieldUpperCasesItsInput() {
        // Setting lower-case text and reading it back shows that the field upper-cases even text
        // set in code.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.usernameEditText).setText("traveler1");
        assertEquals("TRAVELER1", activity.usernameEditText.getText().toString());
    }
}
