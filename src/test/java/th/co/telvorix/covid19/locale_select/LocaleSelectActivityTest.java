/*
 * Checks the language screen: choosing Thai stores "th", applies it to the app's resources so
 * localized texts pick their Thai entry, then hands back to the launcher and finishes. Opened from
 * settings with is_from_setting, it preselects the stored language and, after a new choice,
 * restarts the main screen with is_change_language set.
 */
package th.co.telvorix.covid19.locale_select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.App;
import app.permission.LocalizedText;
import com.google.gson.Gson;
import th.co.telvorix.covid19.AppTest;
import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.main.MainActivity;

public class LocaleSelectActivityTest extends AppTest {

    @Test
    public void choosingALanguageStoresAndAppliesItThenGoesOn() {
        LocaleSelectActivity activity = Robolectric.buildActivity(LocaleSelectActivity.class).setup().get();
        activity.thaiRadio.setChecked(true);
        activity.okButton.performClick();

        assertEquals("th", prefs.getString("locale", ""));
        // The locale is applied to the App singleton's context, not only stored.
        assertEquals("th", App.getInstance().context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // A LocalizedText parsed from JSON keyed by language code returns the entry for the
        // applied language.
        LocalizedText text = new Gson().fromJson("{\"en\": \"Low risk\", \"th\": \"ต่ำ\"}", LocalizedText.class);
        assertEquals("ต่ำ", text.getLocalizedText());
        assertEquals(LauncherActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromSettingsItRestartsTheMainScreen() {
        prefs.edit().putString("locale", "th").commit();
        Intent intent = new Intent(app, LocaleSelectActivity.class).putExtra("is_from_setting", true);
        LocaleSelectActivity activity = Robolectric.buildActivity(LocaleSelectActivity.class, intent).setup().get();
        // The radio for the stored "th" is already checked when the screen opens.
        assertTrue(activity.thaiRadio.isChecked());
        activity.chineseRadio.setChecked(true);
        activity.okButton.performClick();

        assertEquals("zh", prefs.getString("locale", ""));
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flag tells the main screen it was restarted for a language change.
        assertTrue(next.getBooleanExtra("is_change_language", false));
    }
}
