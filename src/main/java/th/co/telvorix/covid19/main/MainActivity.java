/*
 * Hosts the tabbed main screen and a wristband bottom sheet. onCreate binds the pager and tabs and
 * builds a MainPagerAdapter from the loaded profile. Every tab gets the accent view and the
 * selected tab gets the primary view, and page changes are reported to Firebase and Huawei
 * analytics. A "logout" broadcast shows a dialog that cannot be cancelled. With NFC present,
 * foreground dispatch routes tags to onNewIntent, and a sig or signature query parameter goes to
 * presenter.detectWristband, while a ref_id extra starts activation instead.
 */
package th.co.telvorix.covid19.main;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;

import java.util.Objects;

import app.App;
import service.location.AppUtils;
import app.main.DismissDialogClickListener;
import app.main.LauncherDialogClickListener;
import app.main.MainPresenter;
import app.main.MainView;
import app.permission.TrackingActivity;
import app.support.CrashReporter;
import app.support.NotificationHelper;
import app.ui.tabs.MainPagerAdapter;
import timber.log.Timber;

import th.co.telvorix.covid19.CovidApplication;
import th.co.telvorix.covid19.daily.DailyFragment;
import th.or.nectec.ddc_care.R;

public class MainActivity extends TrackingActivity implements MainView {
    /**
     * Cancels every notification this app has shown, then offers only an OK button handled by
     * LauncherDialogClickListener.
     */
    public final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) notificationManager.cancelAll();
            MainActivity activity = MainActivity.this;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.token_expired_logout);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new LauncherDialogClickListener(activity));
            // The dialog is skipped when the activity is finishing, because a dialog cannot be
            // shown on a window that is going away.
            if (!activity.isFinishing()) {
                builder.create().show();
            }
        }
    };
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    public MainPagerAdapter tabAdapter;
    /**
     * Index of the selected page, 0 until onPageSelected first runs; getCurrentFragment and
     * updateActionBar both read it.
     */
    public int currentPage;
    public MainPresenter presenter;
    public BottomSheetDialog bottomSheet;
    public NfcAdapter nfcAdapter;
    public PendingIntent nfcPendingIntent;
    public TextView titleView;
    public TextView messageView;
    public TextView errorMessageView;
    public TextView negativeButton;
    public TextView positiveButton;
    public ProgressBar loadingBar;
    public View buttonContainer;
    public ImageView iconView;
    public ImageView doneIconView;

    public Fragment getCurrentFragment() {
        return tabAdapter.getItem(currentPage);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the daily WebView history. super.onBackPressed() runs only when
        // there is no WebView or it cannot go back.
        if (getCurrentFragment() != null &&
                getCurrentFragment().getClass().isAssignableFrom(DailyFragment.class)) {
            // DailyFragment.webView wraps the real WebView, so the result is null when either the
            // wrapper or its WebView is missing, and then Back falls through to super.
            WebView webView = ((DailyFragment) getCurrentFragment()).webView != null ?
                    ((DailyFragment) getCurrentFragment()).webView.getWebView() : null;
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this, getWindow().getDecorView());

        presenter = new MainPresenter(this);
        NotificationHelper.initPushService(this);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Stored first because getCurrentFragment and updateActionBar below both read
                // currentPage.
                currentPage = position;
                CrashReporter analytics = CovidApplication.analytics;
                String screenName = getCurrentFragment().getClass().getSimpleName();
                // Each tracker is read from a static field and may be null, so a screen view is
                // sent only to the platforms that were set up.
                Objects.requireNonNull(analytics);
                FirebaseAnalytics firebaseAnalytics = CrashReporter.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.setCurrentScreen(MainActivity.this, screenName, null);
                }
                HiAnalyticsInstance hiAnalytics = CrashReporter.huaweiAnalytics;
                if (hiAnalytics != null) {
                    hiAnalytics.setCurrentActivity(MainActivity.this, screenName, null);
                }

                // Clearing history on arrival at the daily tab means Back then leaves the screen
                // instead of replaying pages from an earlier visit, since canGoBack returns false.
                if (getCurrentFragment().getClass().isAssignableFrom(DailyFragment.class)
                        && getCurrentFragment() != null) {
                    WebView webView = ((DailyFragment) getCurrentFragment()).webView != null ?
                            ((DailyFragment) getCurrentFragment()).webView.getWebView() : null;
                    if (webView != null) {
                        webView.clearHistory();
                    }
                }
                updateActionBar(currentPage);
            }
        });

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // do nothing
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Same two steps as every tab swap here: clear the custom view, then set the new
                // one. An unselected tab gets the accent view and a selected one the primary view.
                Objects.requireNonNull(tabLayout.getTabAt(tab.getPosition())).setCustomView(null);
                Objects.requireNonNull(tabLayout.getTabAt(tab.getPosition())).setCustomView(tabAdapter.createAccentTabView(tab.getPosition()));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Objects.requireNonNull(tabLayout.getTabAt(tab.getPosition())).setCustomView(null);
                Objects.requireNonNull(tabLayout.getTabAt(tab.getPosition())).setCustomView(tabAdapter.createPrimaryTabView(tab.getPosition()));
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // TabHandler gives the tab fragments a reference back to this activity; the profile is
        // loaded once, here.
        tabAdapter = new MainPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, AppUtils.loadProfile(), this, new TabHandler(this));
        pager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(pager);

        // setupWithViewPager above creates the tabs, so this loop runs after it and gives every
        // tab the accent view first.
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            if (tabLayout.getTabAt(i) != null) {
                Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(null);
                Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tabAdapter.createAccentTabView(i));
            }
        }

        // Opening from settings or after a language change lands on page 3, and the page and tab
        // listeners then update the action bar and tab views. On page 0 no listener fires, because
        // it is already selected, so tab 0 and the action bar are set here directly.
        if (getIntent().getBooleanExtra("is_change_language", false) ||
                getIntent().getBooleanExtra("is_from_setting", false)) {
            pager.setCurrentItem(3);
        } else {
            Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(null);
            Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(tabAdapter.createPrimaryTabView(0));
            updateActionBar(currentPage);
        }

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(logoutReceiver, new IntentFilter("logout"));


        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            // awaitingActivation is set only on devices that have NFC hardware.
            presenter.awaitingActivation = true;
            // SINGLE_TOP makes a dispatched tag reach this instance through onNewIntent rather
            // than starting a new activity.
            nfcPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass())
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }

        View contentView = getLayoutInflater().inflate(R.layout.bottomsheet_wristband, null);
        // Not cancellable, so Back and outside touches leave it open and the sheet's own buttons
        // or code must dismiss it.
        bottomSheet = new BottomSheetDialog(this, 0);
        bottomSheet.setCancelable(false);
        bottomSheet.setContentView(contentView);

        // Kept in fields so the show… state methods can switch their text and visibility later.
        titleView = contentView.findViewById(R.id.bottom_sheet_title);
        messageView = contentView.findViewById(R.id.bottom_sheet_message);
        errorMessageView = contentView.findViewById(R.id.bottom_sheet_error_message);
        negativeButton = contentView.findViewById(R.id.bottom_sheet_negative_button);
        positiveButton = contentView.findViewById(R.id.bottom_sheet_positive_button);
        loadingBar = contentView.findViewById(R.id.bottom_sheet_loading);
        buttonContainer = contentView.findViewById(R.id.bottom_sheet_button_container);
        iconView = contentView.findViewById(R.id.bottom_sheet_image);
        doneIconView = contentView.findViewById(R.id.bottom_sheet_done_image);

        // An empty default lets a missing ref_id be skipped without a null check.
        if (getIntent().getExtras() != null) {
            String refId = getIntent().getExtras().getString("ref_id", "");
            if (!refId.isEmpty()) {
                presenter.startActivation(refId);
            }
        }

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        // A launch that arrives as ACTION_VIEW with a data URI is read for wristband signatures
        // the same way as a tag delivered to onNewIntent.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            handleNfcIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(logoutReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only NDEF discovery intents that carry data reach handleNfcIntent; any other intent is
        // checked for a ref_id extra instead.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            if (intent.getData() != null) {
                handleNfcIntent(intent);
            }
        } else {
            if (intent.getExtras() != null) {
                String refId = intent.getExtras().getString("ref_id", "");
                if (!refId.isEmpty()) {
                    presenter.startActivation(refId);
                }
            } else {
                Timber.d("onCreate: getIntent().getExtras() = null");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Android requires foreground dispatch to be disabled in onPause, paired with enabling it
        // in onResume.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, null, null);
        }
    }

    @Override
    public void checkNotificationPermission() {
        // After the base check, this starts the location job, using the App context.
        super.checkNotificationPermission();
        Objects.requireNonNull(presenter);
        AppUtils.scheduleLocationJob(App.getInstance().context, true);
    }

    /**
     * Returns the sheet to its wristband image with the skip button and no error message.
     */
    public final void showSkipState() {
        showSkipButton();
        iconView.setVisibility(View.VISIBLE);
        doneIconView.setVisibility(View.GONE);
        negativeButton.setVisibility(View.VISIBLE);
        errorMessageView.setVisibility(View.GONE);
    }

    /**
     * "sig=" is checked first, so a URI with both names uses sig; for example, query sig=abc
     * passes "abc", and a URI with neither name does nothing.
     */
    public final void handleNfcIntent(Intent intent) {
        if (intent.getData().toString().contains("sig=")) {
            presenter.detectWristband(intent.getData().getQueryParameter("sig"));
        } else if (intent.getData().toString().contains("signature=")) {
            presenter.detectWristband(intent.getData().getQueryParameter("signature"));
        }
    }

    /**
     * Swaps the wristband image for the done image, hides the progress and skip views and offers
     * the close button.
     */
    public void showDoneState() {
        iconView.setVisibility(View.GONE);
        doneIconView.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        showCloseButton();
    }

    /**
     * Shows the sheet in a busy state, with a spinner in place of the message and buttons.
     */
    public void showActivatingState() {
        titleView.setText(R.string.activating);
        messageView.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        bottomSheet.show();
    }

    /**
     * Each call attaches a new DismissDialogClickListener, replacing the previous one.
     */
    public final void showSkipButton() {
        negativeButton.setText(R.string.skip);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(new DismissDialogClickListener(this));
    }

    public final void showCloseButton() {
        positiveButton.setText(R.string.close);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new DismissDialogClickListener(this));
    }

    /**
     * Any non-null string is shown, and an empty one leaves a visible blank message.
     */
    public final void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * position must be a valid index into tabAdapter.tabs. Nothing is updated without an
     * action bar.
     */
    public void updateActionBar(int position) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(tabAdapter.tabs.get(position).title);
            getSupportActionBar().setSubtitle(tabAdapter.tabs.get(position).subtitle);
        }
    }

    /**
     * The tab callback that MainPagerAdapter hands to the tab fragments, so they can reach this
     * activity.
     */
    public static class TabHandler implements MainPagerAdapter.TabCallback {
        /**
         * Held so fragments calling through the callback can reach the hosting activity.
         */
        public final MainActivity activity;

        public TabHandler(MainActivity activity) {
            this.activity = activity;
        }
    }
}
