/*
 * Robolectric tests for how ProfileActivity acts on the result its web page reports. Each test
 * logs a traveler in. report then builds the activity, checks which page it loaded, and hands its
 * WebViewClient the done URL that page would navigate to, with a URL-encoded JSON message. The
 * messages lead to a refetch and close, a logout prompt, or a plain dialog.
 */
package th.co.telvorix.covid19.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;

import service.location.AppUtils;
import th.co.telvorix.covid19.AppTest;
import th.co.telvorix.covid19.LauncherActivity;
import th.or.nectec.ddc_care.R;

public class ProfileActivityTest extends AppTest {

    /**
     * The message goes into the JSON unescaped, so it must hold no quote or backslash. The
     * activity is returned so a test can check whether it is finishing or which intent it started
     * next.
     */
    private ProfileActivity report(String message) throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        WebView webView = activity.webView.getWebView();
        assertEquals("http://127.0.0.1:18765/web/profile?src=mobile", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "http://127.0.0.1:18765/web/profile/done?result="
                        + URLEncoder.encode("{\"message\": \"" + message + "\"}", "UTF-8"));
        waitForRequests();
        return activity;
    }

    @Test
    public void anUpdateRefetchesTheProfileAndCloses() throws Exception {
        logIn("TRAVELER1");
        // Only the server copy is renamed here, so the local profile can show Somsak only if the
        // report triggered a refetch.
        server.account("TRAVELER1").getAsJsonObject("record").addProperty("name", "Somsak");
        ProfileActivity activity = report("updated_successfully");
        assertEquals("Somsak", AppUtils.loadProfile().getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUpdateThatNeedsALoginAgainLogsOut() throws Exception {
        logIn("TRAVELER1");
        ProfileActivity activity = report("updated_successfully_logout");
        assertEquals(app.getString(R.string.messageforlogout), latestDialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", AppUtils.getToken(app));
        assertEquals(LauncherActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void otherMessagesAreShown() throws Exception {
        logIn("TRAVELER1");
        report("account_already_exists");
        assertEquals(app.getString(R.string.account_already_exists), latestDialogMessage());
    }
}
