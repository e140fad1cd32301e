/*
 * Shows the agreement page in a custom web view loaded from the configured frontend address, with
 * an accept button handled by a close listener that receives this activity. The action bar's up
 * arrow behaves like the back key. A load error hides the page and shows the offline panel, while
 * the loading, loaded and override callbacks do nothing here.
 */
package th.co.telvorix.covid19.agreement;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.io.InputStream;

import app.permission.BaseActivity;
import app.support.ConfigProvider;
import service.location.AppUtils;
import app.App;
import p.a.a.a.agreement.AgreementCallback;
import p.a.a.a.agreement.AgreementCloseListener;
import p.a.a.a.agreement.CallbackHolder;
import p.a.a.a.map.WebPageClient;

import th.co.telvorix.covid19.ui.CustomWebView;
import th.or.nectec.ddc_care.R;

public class AgreementActivity extends BaseActivity implements AgreementCallback {

    public CallbackHolder presenter;

    @BindView(R.id.accept)
    public Button accept;
    @BindView(R.id.agreementWeb)
    public CustomWebView webView;
    /**
     * Built once when the class loads, from whatever frontend URL the config provider holds at
     * that moment, with a query that marks the request as coming from mobile.
     */
    public static final String agreementUrl = ConfigProvider.getInstance().getFrontendApiUrl() + "agreement?src=mobile";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this, getWindow().getDecorView());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.agreementTitle);
        // The presenter is given this activity as its callback target.
        presenter = new CallbackHolder(this);

        String lang = AppUtils.getLocale(this);
        // Reads the bundled agreement text for the current language.
        String fileName = "agreement-" + lang + ".txt";
        try {
            // available() sizes the buffer and a single read fills it; an IOException, such as
            // when no asset exists for the current locale, is swallowed and setup continues.
            InputStream stream = App.getInstance().context.getAssets().open(fileName);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            new String(buffer);
        } catch (IOException e) {
            // ignored
        }

        webView.setWebViewClient(new WebPageClient(new WebPageClient.WebPageListener() {
            @Override
            public void onPageLoading(String url) {

            }

            @Override
            public void onPageLoaded(String url) {

            }

            // On a load error the page makes way for the try-again panel, whose button reloads it.
            @Override
            public void onLoadError() {
                webView.webView.setVisibility(View.GONE);
                webView.offlineContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUrlOverride(String url) {

            }
        }));

        webView.url = agreementUrl;
        webView.refresh();

        accept.setOnClickListener(new AgreementCloseListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The home item still reaches the superclass handler after going back, and the superclass
        // result is returned for every item.
        return super.onOptionsItemSelected(item);
    }

}
