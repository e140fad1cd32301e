/*
 * Web page listener that drives the registration activity's widgets from page events. A URL
 * override shows the progress dialog, and a finished page load dismisses it. A load error swaps
 * the web view for the offline panel.
 */
package app.register;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import p.a.a.a.map.WebPageClient;

import th.co.telvorix.covid19.register.RegisterActivity;

public class RegisterWebListener implements WebPageClient.WebPageListener {
    public final RegisterActivity activity;

    public RegisterWebListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadError() {
        // The try-again panel takes the failed page's place; its button reloads it.
        activity.webView.webView.setVisibility(View.GONE);
        activity.webView.offlineContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoading(String url) {

    }

    @Override
    public void onUrlOverride(String url) {
        activity.progressDialog.show();
        try {
            // The whole URL is percent-decoded before splitting, so "a?b=c%20d" gives "a?b" and "c
            // d"; the parts are only logged.
            String[] parts = URLDecoder.decode(url, "UTF-8").split("=");
            Log.d("webviewState", "list 0: " + parts[0]);
            if (parts.length > 1) {
                Log.d("webviewState", "list 1: " + parts[1]);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageLoaded(String url) {
        activity.progressDialog.dismiss();
    }
}
