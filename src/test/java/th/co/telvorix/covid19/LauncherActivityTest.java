/*
 * Checks how the launcher routes from the stored preferences, one stage per test: no locale leads
 * to language selection, a locale without a user to login, a user whose profile has an empty phone
 * to the phone screen, a profile whose detention-place flag is 0 to the place screen, and a
 * complete profile to the main screen. Each test writes only the keys its stage needs, on a new
 * application.
 */
package th.co.telvorix.covid19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import th.co.telvorix.covid19.locale_select.LocaleSelectActivity;
import th.co.telvorix.covid19.login.LoginActivity;
import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.place.PlaceActivity;
import th.co.telvorix.covid19.telephone.TelephoneActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * The "covid" preferences the launcher reads; each test seeds only the keys for its stage.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("covid", Context.MODE_PRIVATE);

    /**
     * Runs the launcher through its whole setup, requires it to have finished, and turns the
     * screen it started into a class.
     */
    private Class<?> launch() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        return classOf(shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A started class that cannot be loaded fails the test rather than returning null.
     */
    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void freshInstallOpensLocaleSelection() {
        assertEquals(LocaleSelectActivity.class, launch());
    }

    @Test
    public void storedLocaleWithoutUserOpensLogin() {
        prefs.edit().putString("locale", "en").commit();
        assertEquals(LoginActivity.class, launch());
    }

    @Test
    public void userWithoutPhoneOpensTelephone() {
        // An empty tel counts as no phone, even with a username and locale stored.
        prefs.edit().putString("locale", "en").putString("username", "AB123")
                .putString("profile", "{\"tel\": \"\"}").commit();
        assertEquals(TelephoneActivity.class, launch());
    }

    @Test
    public void userWithoutPlaceOpensPlace() {
        // With a phone present, is_detention_place_added 0 sends the user to add a place, while 1
        // in the next test opens main.
        prefs.edit().putString("locale", "en").putString("username", "AB123")
                .putString("profile", "{\"tel\": \"0812345678\", \"is_detention_place_added\": 0}").commit();
        assertEquals(PlaceActivity.class, launch());
    }

    @Test
    public void completeProfileOpensMain() {
        prefs.edit().putString("locale", "en").putString("username", "AB123")
                .putString("profile", "{\"tel\": \"0812345678\", \"is_detention_place_added\": 1}").commit();
        assertEquals(MainActivity.class, launch());
    }
}
