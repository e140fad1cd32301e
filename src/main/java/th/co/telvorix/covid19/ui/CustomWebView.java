/*
 * Hosts a WebView with an offline panel and a try-again button, switching between them by network
 * state. The constructor inflates the layout, binds the views and configures the WebView. refresh
 * then shows either the offline panel or the page at url. The try-again button is handed to
 * WebReloadListener together with this view.
 */
package th.co.telvorix.covid19.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import p.a.a.a.map.WebReloadListener;
import service.location.AppUtils;

import th.or.nectec.ddc_care.R;

public class CustomWebView extends LinearLayout {

    /**
     * Must be set before refresh runs while online, since refresh loads it as is.
     */
    public String url;

    @BindView(R.id.webview)
    public WebView webView;

    @BindView(R.id.loadingWebview)
    public RelativeLayout loading;

    @BindView(R.id.offline_container)
    public View offlineContainer;

    @BindView(R.id.try_again)
    public View tryAgainButton;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_webview_container, this);
        ButterKnife.bind(this, this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Static setting, so it turns off remote debugging for every WebView in the process, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        tryAgainButton.setOnClickListener(new WebReloadListener(this));
    }

    public void refresh() {
        // Offline, nothing is loaded and any page already shown is hidden behind the offline
        // panel.
        if (!AppUtils.isNetworkConnected()) {
            webView.setVisibility(GONE);
            offlineContainer.setVisibility(VISIBLE);
        } else {
            webView.setVisibility(VISIBLE);
            offlineContainer.setVisibility(GONE);
            webView.loadUrl(url);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }
}
