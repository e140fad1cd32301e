/*
 * Checks the forgot-password screen against the server: OK stays disabled until a user is typed, a
 * user the server knows gets the success dialog whose positive button closes the screen, and an
 * unknown user gets the invalid-parameter alert while the screen stays open.
 */
package th.co.telvorix.covid19.forgot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.Robolectric;

import th.co.telvorix.covid19.AppTest;
import th.or.nectec.ddc_care.R;

public class ForgotActivityTest extends AppTest {

    @Test
    public void aKnownUserGetsTheCompleteDialogWhichClosesTheScreen() {
        ForgotActivity activity = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        assertFalse(activity.ok.isEnabled());
        // Typing a user enables OK, so the button's state follows the field's text.
        activity.user.setText("TRAVELER1");
        assertTrue(activity.ok.isEnabled());
        activity.ok.performClick();
        // Waits for the reset request's response before reading the dialog it shows.
        waitForRequests();

        assertEquals(app.getString(R.string.forgot_password_success_message), latestDialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownUserGetsTheErrorAlert() {
        ForgotActivity activity = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        activity.user.setText("NOBODY");
        activity.ok.performClick();
        waitForRequests();

        assertEquals(app.getString(R.string.required_parameter_missing_or_invalid), latestDialogMessage());
        // The error alert leaves the screen open for another try.
        assertFalse(activity.isFinishing());
    }
}
