/*
 * Covers wristband pairing and activation on the main screen. The device is given NFC, the user is
 * logged in, and MainActivity is started with an intent whose URL carries the wristband id as sig.
 * A first read offers pairing in the bottom sheet, and the positive button sends it to the server.
 * A later tag intent delivered to the running activity through newIntent counts as the activation
 * tap. Setting server.refusal makes the server answer with a failing status, and a ref_id extra
 * stands for the verification notification.
 */
package th.co.telvorix.covid19.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import service.location.AppUtils;
import th.co.telvorix.covid19.AppTest;
import th.or.nectec.ddc_care.R;

public class WristbandTest extends AppTest {

    /**
     * NFC is declared before the activity is built so its setup sees the feature. Requests sent
     * during setup, such as handling the launch intent, are awaited.
     */
    private ActivityController<MainActivity> open(Intent intent) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        logIn("TRAVELER1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitForRequests();
        return controller;
    }

    private Intent tag(String action, String signature) {
        return new Intent(app, MainActivity.class).setAction(action)
                .setData(Uri.parse("https://wristband.example/t?sig=" + signature));
    }

    @Test
    public void aTagPairsAFreshWristbandAndASecondTapActivatesIt() {
        // A tag read while the app is closed reaches it as VIEW, the only filter the main screen has.
        Intent read = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, tag(null, "WB-0001").getData());
        assertTrue(app.getPackageManager().queryIntentActivities(read, 0).isEmpty());
        ActivityController<MainActivity> controller = open(tag(Intent.ACTION_VIEW, "WB-0001"));
        MainActivity activity = controller.get();
        assertEquals(app.getString(R.string.detect_wristband_title), activity.titleView.getText().toString());
        // Confirming in the sheet sends the pairing. On success the id is stored both on the
        // server and locally, and the done icon shows.
        activity.positiveButton.performClick();
        waitForRequests();

        assertEquals("WB-0001", server.account("TRAVELER1").get("wristband").getAsString());
        assertEquals("WB-0001", AppUtils.getWristbandId(app));
        assertEquals(View.VISIBLE, activity.doneIconView.getVisibility());

        // The activation start is set 30 seconds in the past, so the tap reports a delay of at
        // least 30. A successful tap resets the stored start to 0.
        prefs.edit().putLong("activate_start_timestamp", System.currentTimeMillis() - 30_000).commit();
        // newIntent delivers the second read to the running activity, as a tap while the app is
        // open would be.
        controller.newIntent(tag(NfcAdapter.ACTION_NDEF_DISCOVERED, "WB-0001"));
        waitForRequests();
        JsonObject tap = server.account("TRAVELER1").getAsJsonArray("activations").get(0).getAsJsonObject();
        assertTrue(tap.get("delay").getAsInt() >= 30);
        assertEquals(app.getString(R.string.wristband_tap_success_message), activity.messageView.getText().toString());
        assertEquals(0, prefs.getLong("activate_start_timestamp", -1));
    }

    @Test
    public void aTapOfAnotherWristbandShowsTheServerError() {
        // Local and server state already hold WB-0001, so reading WB-9999 is a mismatch. The
        // server's error is shown, and the positive button becomes a close button.
        prefs.edit().putString("wristband_id", "WB-0001").commit();
        server.account("TRAVELER1").addProperty("wristband", "WB-0001");
        MainActivity activity = open(tag(Intent.ACTION_VIEW, "WB-9999")).get();
        assertEquals(app.getString(R.string.wristband_invalid), activity.errorMessageView.getText().toString());
        assertEquals(View.VISIBLE, activity.positiveButton.getVisibility());
        assertEquals(app.getString(R.string.close), activity.positiveButton.getText().toString());
    }

    @Test
    public void aPairingOrTapThatTheServerRefusesInItsStatusShowsTheFailure() {
        ActivityController<MainActivity> controller = open(tag(Intent.ACTION_VIEW, "WB-0001"));
        MainActivity activity = controller.get();
        JsonObject refusal = new JsonObject();
        refusal.addProperty("status", "fail");
        // The refusal is set after opening, so the launch succeeds and only the pairing fails. The
        // failed pairing shows the fail title and stores no id.
        server.refusal = refusal;
        activity.positiveButton.performClick();
        waitForRequests();
        assertEquals(app.getString(R.string.wristband_fail_title), activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.errorMessageView.getVisibility());
        assertEquals("", AppUtils.getWristbandId(app));

        // An id is stored so the next tag counts as a tap. The title is cleared so the assertion
        // proves the failure view was set again; a refused tap shows the unknown error text.
        prefs.edit().putString("wristband_id", "WB-0001").commit();
        activity.titleView.setText("");
        controller.newIntent(tag(NfcAdapter.ACTION_NDEF_DISCOVERED, "WB-0001"));
        waitForRequests();
        assertEquals(app.getString(R.string.wristband_fail_title), activity.titleView.getText().toString());
        assertEquals(app.getString(R.string.unknown_error), activity.errorMessageView.getText().toString());
    }

    @Test
    public void theVerificationNotificationActivatesTheCheckup() {
        // A ref_id extra activates the check-up on start: the server records REF-42 as the first
        // activation, and a thank-you dialog follows.
        MainActivity activity = open(new Intent(app, MainActivity.class).putExtra("ref_id", "REF-42")).get();
        assertEquals("REF-42", server.account("TRAVELER1").getAsJsonArray("activations").get(0).getAsString());
        assertEquals(app.getString(R.string.thank_you_for_cooperation), latestDialogMessage());
    }

    @Test
    public void theSettingsRowOpensTheSheetReadyToPair() {
        MainActivity activity = open(new Intent(app, MainActivity.class)).get();
        activity.pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        th.co.telvorix.covid19.setting.SettingFragment settings =
                (th.co.telvorix.covid19.setting.SettingFragment) activity.tabAdapter.getItem(3);
        // The row is found by its label, so the test does not depend on where the settings list
        // places it.
        int row = ((th.co.telvorix.covid19.adapters.SettingAdapter) settings.recyclerView.getAdapter()).items
                .indexOf(app.getString(R.string.pair_wristband));
        settings.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();

        assertTrue(activity.bottomSheet.isShowing());
        assertEquals(app.getString(R.string.ready_to_pair_title), activity.titleView.getText().toString());
        // The sheet opens showing the ready-to-pair title, and the presenter's paired flag is set.
        assertTrue(activity.presenter.paired);
    }
}
