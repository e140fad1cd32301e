/*
 * Robolectric tests for TelephoneActivity, the phone-number step. Confirming saves the typed
 * number to the server record and the local profile, then starts PlaceActivity, or MainActivity
 * with the is_from_setting flag when the screen was opened from settings. Skip starts
 * PlaceActivity without saving.
 */
package th.co.telvorix.covid19.telephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import service.location.AppUtils;
import th.co.telvorix.covid19.AppTest;
import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.place.PlaceActivity;
import th.or.nectec.ddc_care.R;

public class TelephoneActivityTest extends AppTest {

    @Test
    public void confirmStoresTheNumberThenOpensTheNextStep() {
        // NEWTRAVELER's server record starts with an empty tel, as the skip test asserts, so the
        // number checked afterwards must come from the confirm.
        logIn("NEWTRAVELER");
        TelephoneActivity activity = Robolectric.buildActivity(TelephoneActivity.class).setup().get();
        activity.editText.setText("0899999999");
        activity.confirm.performClick();
        waitForRequests();

        assertEquals("0899999999", server.account("NEWTRAVELER").getAsJsonObject("record").get("tel").getAsString());
        assertEquals("0899999999", AppUtils.loadProfile().getTel());
        assertEquals(PlaceActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void fromSettingsItReturnsToTheMainScreen() {
        logIn("TRAVELER1");
        Intent intent = new Intent(app, TelephoneActivity.class).putExtra("is_from_setting", true);
        TelephoneActivity activity = Robolectric.buildActivity(TelephoneActivity.class, intent).setup().get();
        // Opened from settings, the field is pre-filled with the stored number of the logged-in
        // account.
        assertEquals("0812345678", activity.editText.getText().toString());
        activity.editText.setText("0811111111");
        activity.confirm.performClick();
        waitForRequests();

        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_from_setting", false));
    }

    @Test
    public void skipGoesOnWithoutSaving() {
        logIn("NEWTRAVELER");
        TelephoneActivity activity = Robolectric.buildActivity(TelephoneActivity.class).setup().get();
        activity.editText.setText("0899999999");
        activity.findViewById(R.id.skip).performClick();

        // Unlike the confirm tests, no waitForRequests comes before this check that the server's
        // tel is still empty.
        assertEquals("", server.account("NEWTRAVELER").getAsJsonObject("record").get("tel").getAsString());
        assertEquals(PlaceActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
