/*
 * Hosts the profile-editing web page in a CustomWebView and reacts to the result the page reports
 * through a redirected URL. onCreate binds the views, creates the ProfileHolder presenter,
 * installs a WebPageClient listener and then loads PROFILE_URL. The listener toggles the loading,
 * offline and page views as loads start, finish or fail. When the page redirects, the JSON after
 * the '=' is parsed into a MessageReply, and its message picks one outcome: a logout dialog,
 * re-registering the device with the presenter as callback, or an error alert.
 */
package th.co.telvorix.covid19.profile;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.net.URLDecoder;

import app.App;
import service.location.AppUtils;
import p.a.a.a.map.WebPageClient;
import app.api.model.MessageReply;
import app.net.service.ApiClient;
import app.permission.BaseActivity;
import app.profile.LogoutListener;
import app.profile.ProfileContract;
import app.profile.ProfileHolder;
import app.profile.ResultCallback;
import app.support.ConfigProvider;

import th.co.telvorix.covid19.ui.CustomWebView;
import th.or.nectec.ddc_care.R;

public class ProfileActivity extends BaseActivity implements ProfileContract {


    public ProfileHolder presenter;

    /**
     * Built once, when the class is first loaded, so ConfigProvider must already have its frontend
     * URL by then.
     */
    public static final String PROFILE_URL = ConfigProvider.getInstance().getFrontendApiUrl() + "profile?src=mobile";

    @BindView(R.id.profileWeb) public CustomWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.edit_profile);

        // Must follow setContentView: the binding looks webView up in the inflated layout, and
        // every listener below relies on that field.
        ButterKnife.bind(this, getWindow().getDecorView());

        presenter = new ProfileHolder(this);

        // The listener methods run on later page events, so webView is bound by the time any of
        // them touches it.
        webView.setWebViewClient(new WebPageClient(new WebPageClient.WebPageListener() {
            @Override
            public void onLoadError() {
                // A failed load makes way for the try-again panel, whose button reloads the page.
                webView.webView.setVisibility(View.GONE);
                webView.offlineContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageLoading(String url) {
                webView.loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUrlOverride(String url) {
                try {
                    // The page reports its result as URL-encoded JSON after the '='
                    String[] parts = URLDecoder.decode(url, "UTF-8").split("=");
                    MessageReply reply = new Gson().fromJson(parts[1], MessageReply.class);
                    // TextUtils.isEmpty treats a null message like an empty one, so both lead to
                    // the logout dialog.
                    if (TextUtils.isEmpty(reply.getMessage())) {
                        showLogoutDialog();
                    } else if (reply.getMessage().equals("updated_successfully_logout")) {
                        showLogoutDialog();
                    } else if (reply.getMessage().equals("updated_successfully")) {
                        // On a plain successful update, the device is registered again with the
                        // stored username and token, and the presenter receives the outcome.
                        new ApiClient()
                                .registerDevice(AppUtils.getUsername(App.getInstance().context), AppUtils.getToken(App.getInstance().context), new ResultCallback(presenter));
                    } else {
                        // Any other message is mapped to a string resource and shown in an alert
                        // with an empty title.
                        String message = App.getInstance().context.getString(AppUtils.getErrorStringRes(reply.getMessage()));
                        AppUtils.showAlert(ProfileActivity.this, "", message);
                    }
                } catch (Exception e) {
                    // A result that cannot be read is ignored.
                }
            }

            @Override
            public void onPageLoaded(String url) {
                webView.loading.setVisibility(View.GONE);
            }
        }));

        // The URL is set before refresh() so that refresh loads this page.
        webView.url = PROFILE_URL;
        webView.refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the Up button but still hands the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public void showLogoutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.messageforlogout);
        alertDialog.setPositiveButton(R.string.ok, new LogoutListener(this));
        // A dialog is not shown once the activity is finishing, because its window is going away.
        if (!isFinishing()) {
            alertDialog.create().show();
        }
    }
}
