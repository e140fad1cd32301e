/*
 * Reports a WebView's page lifecycle to a WebPageListener: page start, page finish, link taps and
 * main-page load failures. On every finished page it first writes the session token, stored
 * profile data, locale and an agreement flag into the page's localStorage, then reports the page
 * as loaded. The WebView never follows links itself; the listener decides what happens to each
 * one.
 */
package p.a.a.a.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import app.App;
import service.location.AppUtils;

public class WebPageClient extends WebViewClient {

    public interface WebPageListener {
        void onPageLoading(String url);

        void onPageLoaded(String url);

        void onUrlOverride(String url);

        void onLoadError();
    }

    public WebPageListener listener;

    public WebPageClient(WebPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // hand the session data to the page through its local storage
        String token = AppUtils.getToken(App.getInstance().context);
        String locale = AppUtils.getLocale(App.getInstance().context);
        String profileJson = App.getInstance().context
                .getSharedPreferences("covid", Context.MODE_PRIVATE)
                .getString("api_key", "");

        // JSONObject.quote turns each value into a JSON string literal, which is also a valid
        // JavaScript string, so quotes or backslashes in it cannot end the literal early.
        // String.valueOf turns a null value into the text "null".
        String jsTokenValue = "localStorage.setItem('key', " + JSONObject.quote(String.valueOf(token)) + ");";
        view.evaluateJavascript(jsTokenValue, null);
        view.evaluateJavascript("localStorage.setItem('userData', " + JSONObject.quote(String.valueOf(profileJson)) + ");", null);
        String jsLanguageValue = "localStorage.setItem('language', " + JSONObject.quote(String.valueOf(locale)) + ");";
        view.evaluateJavascript(jsLanguageValue, null);

        // The agreement flag is always written as 'true', whatever the stored state.
        String jsAgreementValue = "localStorage.setItem('agreement', 'true');";
        view.evaluateJavascript(jsAgreementValue, null);

        // evaluateJavascript runs asynchronously, so the listener may hear about the loaded page
        // before the storage writes have run.
        listener.onPageLoaded(url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        listener.onPageLoading(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        listener.onUrlOverride(url);
        // Returning true cancels the WebView's own navigation, so the page only changes if the
        // listener loads the URL.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A failed image or script leaves the page as it is; only the page itself failing counts.
        if (request.isForMainFrame()) {
            listener.onLoadError();
        }
    }
}
