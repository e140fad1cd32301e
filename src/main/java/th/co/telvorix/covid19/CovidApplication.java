/*
 * Sets up process-wide state when the app starts: logging, the locale-wrapped context, remote
 * config, Sentry, crash reporting and analytics, the Sentry user and a connectivity receiver. The
 * static fields hold the application context, the crash reporter and the receiver so that other
 * code can reach them without a context of its own. onCreate sets appContext first because
 * applyLocale reads it, and applyLocale runs before initAnalysis because initAnalysis passes
 * App.getInstance().context to the service checks.
 */
package th.co.telvorix.covid19;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.huawei.agconnect.crash.AGConnectCrash;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;
import io.sentry.protocol.User;

import app.App;
import app.LocaleContextWrapper;
import app.core.base.common.SentryConfigurator;
import service.location.AppUtils;
import p.a.a.a.network.NetworkReceiver;
import app.support.ConfigProvider;
import app.support.CrashReporter;
import timber.log.Timber;

public class CovidApplication extends Application {

    public static Context appContext;

    public static CrashReporter analytics;
    public static boolean analyticsEnabled;

    public static NetworkReceiver connectivityReceiver;
    public IntentFilter connectivityFilter;

    /**
     * Points App.getInstance().context at a context wrapped with the stored locale, or at the plain
     * appContext when none is stored. appContext must be set before this runs.
     */
    public static void applyLocale(){
        String locale = AppUtils.getLocale(appContext);
        if(!locale.isEmpty())
            App.getInstance().context =
            LocaleContextWrapper.wrap(appContext, locale);
        else
          App.getInstance().context = appContext;
     }

    /**
     * Drops verbose and debug entries and re-logs every other entry through Timber at debug level;
     * when a throwable is attached, error entries are also re-logged at error level and warnings
     * at warn level, using only the throwable's message.
     */
    public class LogTree extends Timber.Tree {
        @Override
        public void log(int priority, String tag, String message, Throwable t) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }
            Timber.d("log: %s", message);
            if(t != null) {
                if (priority == Log.ERROR) {

                    Timber.e("logError: %s", t.getMessage());
                } else if (priority == Log.WARN) {
                    // Timber.tag applies only to the next logging call, so it must come right
                    // before Timber.w.
                    Timber.tag("warning");
                    Timber.w("logWarning: %s", t.getMessage());
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new LogTree());

        appContext = this;


        // Must run before initAnalysis, which reads App.getInstance().context.
        applyLocale();

        // Init config
        if (ConfigProvider.getInstance() != null) {
            ConfigProvider.getInstance().fetch();
        }

        // Init Sentry
        SentryAndroid.init(this, SentryConfigurator.INSTANCE);

        // Init crash reporting and analytics
        initAnalysis();
        // Read after initAnalysis, which creates CrashReporter.instance if it is null, so this
        // field is not left null.
        analytics = CrashReporter.instance;
        // Set user
        User user = new User();
        // Uses the stored username as the Sentry user id; before login this is whatever AppUtils
        // returns for no username, which the launcher treats as empty.
        user.setId(AppUtils.getUsername(this));
        Sentry.setUser(user);

        connectivityReceiver = new NetworkReceiver();
        connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is kept in a static field and stays registered for the life of the process.
        registerReceiver(connectivityReceiver, connectivityFilter);

    }


    private void initAnalysis(){
        // The null check makes setup run once per process. Google services take precedence over
        // Huawei; when neither is available, only Crashlytics collection is enabled and no
        // analytics instance is set.
        if( CrashReporter.instance == null ){
            CrashReporter.instance = new CrashReporter();
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            if( AppUtils.isGoogleServiceAvailable(App.getInstance().context) ){
                CrashReporter.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance().context);
            }
            else if(AppUtils.isHuaweiServiceAvailable(App.getInstance().context) ){
                HiAnalyticsInstance hiAnalytics = HiAnalytics.getInstance(App.getInstance().context);
                CrashReporter.huaweiAnalytics = hiAnalytics;
                hiAnalytics.setAnalyticsEnabled(true);
                AGConnectCrash.getInstance().enableCrashCollection(true);
            }
        }
    }
}
