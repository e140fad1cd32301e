/*
 * Fills the four view fields of a CustomWebView by id from the inflated root. Each required lookup
 * fails when its id is missing or has the wrong type, naming the quoted field.
 */
package th.co.telvorix.covid19.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class CustomWebView_ViewBinding implements Unbinder {
    public CustomWebView_ViewBinding(CustomWebView view, View view1) {
        view.webView = Utils.findRequiredViewAsType(view1, R.id.webview, "field 'webView'", WebView.class);
        view.offlineContainer = Utils.findRequiredView(view1, R.id.offline_container, "field 'offlineContainer'");
        view.tryAgainButton = Utils.findRequiredView(view1, R.id.try_again, "field 'tryAgainButton'");
        view.loading = Utils.findRequiredViewAsType(view1, R.id.loadingWebview, "field 'loading'", RelativeLayout.class);
    }

    /**
     * The fields keep their views after unbind.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
