/*
 * Shows the travel registration web page in a CustomWebView. onCreate binds the view, sets up the
 * action bar, creates the RegisterHolder presenter and shows a blocking progress dialog. It then
 * hands page events to a RegisterWebListener and loads REGISTER_URL.
 */
package th.co.telvorix.covid19.register;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import p.a.a.a.map.WebPageClient;
import app.permission.BaseActivity;
import app.register.RegisterHolder;
import app.register.RegisterWebHandler;
import app.register.RegisterWebListener;
import app.support.ConfigProvider;

import th.co.telvorix.covid19.ui.CustomWebView;
import th.or.nectec.ddc_care.R;

public class RegisterActivity extends BaseActivity implements RegisterWebHandler {
    @BindView(R.id.registerWeb) public CustomWebView webView;

    /**
     * Not final and computed at class load, so it reads ConfigProvider once and can be reassigned
     * later.
     */
    public static String REGISTER_URL = ConfigProvider.getInstance().getFrontendApiUrl() + "register/travel?src=mobile";

    public RegisterHolder presenter;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ButterKnife.bind(this, getWindow().getDecorView());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.register);

        presenter = new RegisterHolder(this);

        // Shown before the page load starts and made non-cancelable, so the user cannot dismiss
        // it. Nothing in this class ever closes it.
        progressDialog = ProgressDialog.show(this, "Loading", "Please wait...", true);
        progressDialog.setCancelable(false);

        webView.setWebViewClient(new WebPageClient(new RegisterWebListener(this)));
        webView.url = REGISTER_URL;
        webView.refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts like the back key here, unlike ProfileActivity, which calls finish().
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
