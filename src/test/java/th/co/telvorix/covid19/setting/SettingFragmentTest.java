/*
 * Robolectric tests for the settings tab of MainActivity. openSettings logs in, builds the
 * activity and moves its pager to the settings page. clickRow finds a row by its label in that
 * page's SettingAdapter and clicks its view. The tests check the screen each row starts, the
 * manual link copied after the dialog, and that logging out clears the username, places, pending
 * jobs and journey rows before LauncherActivity starts.
 */
package th.co.telvorix.covid19.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.data.local.store.db.access.Databases;
import app.journey.db.JourneyDaoImpl;
import app.journey.db.JourneyEntity;
import service.location.AppUtils;
import th.co.telvorix.covid19.AppTest;
import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.adapters.SettingAdapter;
import th.co.telvorix.covid19.agreement.AgreementActivity;
import th.co.telvorix.covid19.locale_select.LocaleSelectActivity;
import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.place.PlaceActivity;
import th.co.telvorix.covid19.profile.ProfileActivity;

public class SettingFragmentTest extends AppTest {

    private MainActivity openSettings() {
        logIn("TRAVELER1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.pager.setCurrentItem(3);
        // Runs what the main looper has queued, such as the page change, so the fragment exists
        // before clickRow reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void clickRow(MainActivity activity, String text) {
        RecyclerView rows = ((SettingFragment) activity.tabAdapter.getItem(3)).recyclerView;
        // Rows are matched by their English label. A missing label gives -1, and then no view
        // holder is found below.
        int position = ((SettingAdapter) rows.getAdapter()).items.indexOf(text);
        // Scrolling first makes the list bind a holder for a row that may be off screen, since the
        // lookup below returns null for unbound rows.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRowsOpenTheirScreens() {
        MainActivity activity = openSettings();
        clickRow(activity, "Edit profile");
        assertEquals(ProfileActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        clickRow(activity, "Edit quarantine place");
        Intent place = nextStarted(activity);
        assertEquals(PlaceActivity.class.getName(), place.getComponent().getClassName());
        assertTrue(place.getBooleanExtra("is_from_setting", false));
        clickRow(activity, "Change language");
        assertEquals(LocaleSelectActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        clickRow(activity, "Terms of use");
        assertEquals(AgreementActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void theManualLinkIsOfferedWhenNoAppOpensIt() {
        MainActivity activity = openSettings();
        clickRow(activity, "User manual");
        // Under Robolectric no installed app resolves the link, which is the case the test name
        // covers. The positive button should then put the manual URL on the clipboard.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:18765/web/manual", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void logoutClearsEverythingAndRestarts() {
        MainActivity activity = openSettings();
        // A pending job and a journey row are added first so the logout has something to clear.
        AppUtils.scheduleLocationJob(activity, false);
        JourneyEntity row = new JourneyEntity();
        row.address = "Somewhere";
        ((JourneyDaoImpl) Databases.journeyDao()).__insertionAdapterOfJourneyEntity.insert(row);

        clickRow(activity, "Log out");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals("", AppUtils.getUsername(app));
        assertEquals(0, Databases.loadPlaces().size());
        assertEquals(0, activity.getSystemService(JobScheduler.class).getAllPendingJobs().size());
        // Journeys are counted both through the DAO and by a raw query on the table, and the sum
        // must be zero.
        assertEquals(0, ((JourneyDaoImpl) Databases.journeyDao()).findJourneysByDate(null).size()
                + Databases.journeyDatabase.query("SELECT * FROM journey", null).getCount());
        assertEquals(LauncherActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
