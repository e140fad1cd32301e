/*
 * Checks the app's web screens against the local frontend: the agreement and register pages load
 * their mobile URLs, the OTP form shows its request button, an offline start shows the retry panel
 * instead of loading, and only a main-frame load error replaces the page with that panel. The last
 * test drives the page client alone and checks the localStorage scripts it runs after a page
 * finishes, and that it then reports the load.
 */
package th.co.telvorix.covid19.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p.a.a.a.map.WebPageClient;
import th.co.telvorix.covid19.AppTest;
import th.co.telvorix.covid19.otp.OTPActivity;
import th.co.telvorix.covid19.register.RegisterActivity;
import th.co.telvorix.covid19.ui.CustomWebView;

public class WebPagesTest extends AppTest {
    /**
     * Base URL of the frontend on the local server; every page here is requested under it with
     * src=mobile.
     */
    private static final String FRONTEND = "http://127.0.0.1:18765/web/";

    @Test
    public void theAgreementPageLoadsAndAcceptCloses() {
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // The custom view wraps a real WebView, whose shadow records the last URL asked for.
        assertEquals(FRONTEND + "agreement?src=mobile", shadowOf(activity.webView.getWebView()).getLastLoadedUrl());
        activity.accept.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRegisterPageAndTheOtpFormOpen() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals(FRONTEND + "register/travel?src=mobile", shadowOf(register.webView.getWebView()).getLastLoadedUrl());
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class).setup().get();
        assertEquals(View.VISIBLE, otp.requestOTP.getVisibility());
    }

    @Test
    public void offlineShowsThePanelAndTryAgainReloads() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline part.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        CustomWebView page = activity.webView;
        assertEquals(View.VISIBLE, page.offlineContainer.getVisibility());
        // No URL is loaded while offline.
        assertEquals(null, shadowOf(page.getWebView()).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, try again hides the panel and loads the same agreement URL.
        page.tryAgainButton.performClick();
        assertEquals(View.GONE, page.offlineContainer.getVisibility());
        assertEquals(FRONTEND + "agreement?src=mobile", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    /**
     * Builds a minimal GET request for the agreement URL in which only the main-frame flag varies
     * between calls.
     */
    private static WebResourceRequest request(final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(FRONTEND + "agreement?src=mobile");
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    @Test
    public void aPageThatFailsOffersTryAgainInsteadOfReloading() {
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        CustomWebView page = activity.webView;
        WebView webView = page.getWebView();
        // A failed sub-resource leaves the page shown and the panel hidden; the error itself is
        // passed as null.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request(false), null);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, page.offlineContainer.getVisibility());

        // A main-frame failure swaps the page for the offline panel.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request(true), null);
        assertEquals(View.VISIBLE, page.offlineContainer.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
    }

    @Test
    public void aLoadedPageGetsTheSessionInItsLocalStorage() {
        // api_key holds JSON, so its quotes show how values are escaped inside the script.
        prefs.edit().putString("token", "r:abc").putString("locale", "th").putString("api_key", "{\"username\":\"X\"}").commit();
        final List<String> scripts = new ArrayList<>();
        // evaluateJavascript is overridden to record the scripts in order instead of running them.
        WebView webView = new WebView(app) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        };
        final List<String> loaded = new ArrayList<>();
        // The listener records only onPageLoaded; the other callbacks are left empty.
        new WebPageClient(new WebPageClient.WebPageListener() {
            public void onPageLoading(String url) {
            }

            public void onPageLoaded(String url) {
                loaded.add(url);
            }

            public void onUrlOverride(String url) {
            }

            public void onLoadError() {
            }
        }).onPageFinished(webView, FRONTEND);

        // The scripts come in a fixed order: the token as key, the stored api_key as userData, the
        // locale as language, then agreement set to the literal 'true'. Values from preferences
        // are written as double-quoted JSON strings, so the quotes inside userData arrive escaped.
        assertEquals("localStorage.setItem('key', \"r:abc\");", scripts.get(0));
        assertEquals("localStorage.setItem('userData', \"{\\\"username\\\":\\\"X\\\"}\");", scripts.get(1));
        assertEquals("localStorage.setItem('language', \"th\");", scripts.get(2));
        assertEquals("localStorage.setItem('agreement', 'true');", scripts.get(3));
        // The finished URL is passed on to the listener.
        assertEquals(FRONTEND, loaded.get(0));
    }
}
