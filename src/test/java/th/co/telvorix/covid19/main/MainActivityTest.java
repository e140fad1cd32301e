/*
 * Exercises the main screen after a login as TRAVELER1 with location granted. It covers the tab
 * pager, the daily check-up web page, the per-day history pages and the certificate shown once
 * quarantine is done. Tests open the activity through open and reach fragments through
 * tabAdapter.getItem and the history's pagerAdapter. They idle the main looper after each page
 * change so the fragments' views are bound. Check-up results are injected by handing the web view
 * client a redirect URL. Some tests first edit the served account JSON, so the app loads different
 * data when it opens.
 */
package th.co.telvorix.covid19.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;

import app.health.diagnosis.DailyRecord;
import service.location.AppUtils;
import th.co.telvorix.covid19.AppTest;
import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.daily.DailyFragment;
import th.co.telvorix.covid19.history.HistoryFragment;
import th.co.telvorix.covid19.history.certificate.CertificateFragment;
import th.co.telvorix.covid19.history.date.DateFragment;
import th.co.telvorix.covid19.history.first.FirstDateFragment;
import th.co.telvorix.covid19.journey.JourneyActivity;
import th.co.telvorix.covid19.tel.TelFragment;
import th.or.nectec.ddc_care.R;

public class MainActivityTest extends AppTest {

    /**
     * The order matters. The account and permission are set before the activity is built, and the
     * looper is idled after setup so posted work, such as the first page load, has run.
     */
    private MainActivity open() {
        logIn("TRAVELER1");
        grantLocation();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Changing the page only posts the fragment and title updates; idling runs them before the
     * caller reads the action bar.
     */
    private static void select(MainActivity activity, int page) {
        activity.pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Simulates the check-up page finishing. The URL is built on the questiondaily path with the
     * redirect name (done or error) and the URL-encoded JSON as result, then passed to
     * shouldOverrideUrlLoading as a navigation would be. For example, {"message": ...} becomes
     * result=%7B%22message%22... Requests triggered by the result are awaited before returning.
     */
    private static void checkupResult(MainActivity activity, String redirect, String json) throws Exception {
        DailyFragment daily = (DailyFragment) activity.tabAdapter.getItem(0);
        WebView webView = daily.webView.getWebView();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "http://127.0.0.1:18765/web/questiondaily/" + redirect + "?result=" + URLEncoder.encode(json, "UTF-8"));
        waitForRequests();
    }

    @Test
    public void theTabsAndTheDailySubtitle() {
        MainActivity activity = open();
        // Four tabs while quarantine runs; the certificate test below gets three once it is done.
        assertEquals(4, activity.tabAdapter.getCount());
        assertEquals("Daily check-up", activity.getSupportActionBar().getTitle());
        assertEquals("Day 3 of quarantine", activity.getSupportActionBar().getSubtitle());
        // Page 2 is the hotline tab, and its title replaces the check-up title.
        select(activity, 2);
        assertEquals("Call 1422", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void backStepsThroughTheCheckupPageFirst() {
        MainActivity activity = open();
        WebView webView = ((DailyFragment) activity.tabAdapter.getItem(0)).webView.getWebView();
        // The check-up tab loads the form with src=mobile from the server on 127.0.0.1.
        assertEquals("http://127.0.0.1:18765/web/questiondaily/form?src=mobile", shadowOf(webView).getLastLoadedUrl());
        // While the web view can go back, back steps the page instead of leaving. Only when it
        // cannot does the activity finish.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCheckupResultReplacesTheDayAndRefreshesThePanel() throws Exception {
        MainActivity activity = open();
        // created_at is the current time in seconds. The day-3 record replaces the entry at index
        // 2 of the history rather than being added.
        checkupResult(activity, "done", "{\"status\": \"ok\", \"message\": \"created_successfully\", \"data\":"
                + " {\"day\": 3, \"risk_level\": 1, \"is_missing\": false, \"created_at\": "
                + System.currentTimeMillis() / 1000 + ", \"risk_text\": {\"en\": \"Low risk\"}}}");

        DailyRecord today = AppUtils.loadHistory().getData().getDailyHistory().get(2);
        assertEquals(1, today.getDiagnosis().getRiskLevel());
        DailyFragment daily = (DailyFragment) activity.tabAdapter.getItem(0);
        // After a successful result, the daily panel shows the done message for the day and the
        // main pager moves on to page 1, the history tab.
        assertEquals(View.VISIBLE, daily.activeAssignment.getVisibility());
        assertEquals("The check-up of day 3 is done.", daily.detail.getText().toString());
        assertEquals(1, activity.pager.getCurrentItem());
    }

    @Test
    public void anExpiredTokenLogsOut() throws Exception {
        MainActivity activity = open();
        // token_expired_logout leads to a dialog; confirming it clears the username and starts the
        // launcher.
        checkupResult(activity, "error", "{\"message\": \"token_expired_logout\"}");
        assertEquals(app.getString(R.string.token_expired_logout), latestDialogMessage());
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("", AppUtils.getUsername(app));
        assertEquals(LauncherActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void otherCheckupErrorsShowTheirMessage() throws Exception {
        MainActivity activity = open();
        // The error message is shown as the string resource of the same name.
        checkupResult(activity, "error", "{\"message\": \"execute_database_fail\"}");
        assertEquals(app.getString(R.string.execute_database_fail), latestDialogMessage());
        DailyFragment daily = (DailyFragment) activity.tabAdapter.getItem(0);
        // A done redirect whose status is fail must still hide the check-up spinner.
        checkupResult(activity, "done", "{\"status\": \"fail\", \"message\": \"execute_database_fail\"}");
        assertEquals(View.GONE, daily.loadingCheckup.getVisibility());
    }

    @Test
    public void theHistoryHasOneTabPerDayWithItsLevelAndTexts() {
        MainActivity activity = open();
        HistoryFragment history = (HistoryFragment) activity.tabAdapter.getItem(1);
        // Four history pages: the first-date page at 0, then one page per day.
        assertEquals(4, history.pagerAdapter.getCount());
        FirstDateFragment first = (FirstDateFragment) history.pagerAdapter.getItem(0);
        // Pages are bound only when shown, so each is selected and the looper idled before its
        // views are read.
        history.pagerDate.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Somchai Jaidee", first.nameTextView.getText().toString());
        assertEquals("Japan", first.departTextview.getText().toString());
        assertNotNull(first.qrImageView.getDrawable());

        history.pagerDate.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        DateFragment day2 = (DateFragment) history.pagerAdapter.getItem(2);
        // Day 2's record is high risk, so its page shows the hotline advice and makes the call row
        // visible.
        assertEquals("High risk", day2.levelTitle.getText().toString());
        assertEquals("Call 1422 for advice.", day2.suggestionTextView.getText().toString());
        assertEquals(View.VISIBLE, day2.callContainer.getVisibility());

        DateFragment today = (DateFragment) history.pagerAdapter.getItem(3);
        // The last page shows the check-up alert, and its button switches the main pager back to
        // the check-up tab at 0.
        assertEquals(View.VISIBLE, today.checkupAlertContainer.getVisibility());
        today.goToCheckupButton.performClick();
        assertEquals(0, activity.pager.getCurrentItem());
    }

    @Test
    public void aMissedDayMarksItsTabFromTheFirstRecordOn() {
        // Marking the first served record as missed before the activity opens flags tab 1 only.
        // Tab 0 is the first-date page, so records map to tabs from 1 on.
        server.account("TRAVELER1").getAsJsonArray("daily_history").get(0).getAsJsonObject()
                .getAsJsonObject("diagnosis").addProperty("is_missing", true);
        MainActivity activity = open();
        HistoryFragment history = (HistoryFragment) activity.tabAdapter.getItem(1);
        assertEquals(View.VISIBLE, history.pagerAdapter.createTabView(1).findViewById(R.id.notiDate).getVisibility());
        assertEquals(View.GONE, history.pagerAdapter.createTabView(2).findViewById(R.id.notiDate).getVisibility());
    }

    @Test
    public void aDayOpensItsJourneyAndTheHotline() {
        MainActivity activity = open();
        HistoryFragment history = (HistoryFragment) activity.tabAdapter.getItem(1);
        history.pagerDate.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((DateFragment) history.pagerAdapter.getItem(1)).journeyButton.performClick();
        Intent journey = nextStarted(activity);
        assertEquals(JourneyActivity.class.getName(), journey.getComponent().getClassName());
        // The day-1 journey is opened at the served record's reported_started_at, passed as the
        // journey_time extra.
        long day1 = server.account("TRAVELER1").getAsJsonObject("record").get("reported_started_at").getAsLong();
        assertEquals(day1, journey.getLongExtra("journey_time", 0));

        DateFragment today = (DateFragment) history.pagerAdapter.getItem(3);
        today.callButton.performClick();
        // The day page's call button and the hotline tab's call both target tel:1422. The tab's
        // intent is a dial action, which leaves the call itself to the user.
        assertEquals("tel:1422", nextStarted(activity).getData().toString());
        select(activity, 2);
        ((TelFragment) activity.tabAdapter.getItem(2)).call.performClick();
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1422", dial.getData().toString());
    }

    @Test
    public void aFinishedQuarantineShowsTheCertificate() {
        // A done quarantine with a cert_token drops the check-up tab. History moves to tab 0, and
        // its last page becomes the certificate while the page count stays four.
        server.account("TRAVELER1").getAsJsonObject("record").addProperty("reported_done", 1);
        server.account("TRAVELER1").getAsJsonObject("record").addProperty("cert_token", "CERT-AA1234567");
        MainActivity activity = open();
        assertEquals(3, activity.tabAdapter.getCount());
        HistoryFragment history = (HistoryFragment) activity.tabAdapter.getItem(0);
        assertEquals(4, history.pagerAdapter.getCount());
        CertificateFragment certificate = (CertificateFragment) history.pagerAdapter.getItem(3);
        assertEquals("Somchai Jaidee", certificate.nameTextView.getText().toString());
        assertNotNull(certificate.qrImageView.getDrawable());
    }
}
