/*
 * Runs before the app's own start-up in each test and brings the process back to how a new launch
 * finds it: it restores the original crash handler, drops the singletons and open databases left
 * by the previous test, then creates and attaches the manifest's content providers and sends the
 * sticky connectivity broadcast. super.onCreate() runs last so the app starts on this reset state.
 */
package th.co.telvorix.covid19;

import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;

import com.google.firebase.FirebaseApp;
import com.huawei.agconnect.crash.AGConnectCrash;

import app.data.local.store.db.access.Databases;
import app.support.ConfigProvider;
import app.support.CrashReporter;

/**
 * The app as Android starts it, for Robolectric, which leaves four of Android's parts out: each run
 * starts from a fresh process (the app's singletons are reset), the content providers of the
 * manifest are created before the Application starts, the connectivity broadcast is sticky, and the
 * VM names itself as Android's does (Retrofit then delivers its callbacks on the main thread).
 */
public class HostedCovidApplication extends CovidApplication {
    /**
     * Read once, when the class loads, before any app code installs its own handler.
     */
    private static final Thread.UncaughtExceptionHandler PROCESS_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onCreate() {
        // Set before the app's libraries start, so Retrofit picks its main-thread callback
        // executor.
        System.setProperty("java.vm.name", "Dalvik");
        ConfigProvider.instance = null;
        ConfigProvider.delegate = null;
        CrashReporter.instance = null;
        AGConnectCrash.instance = null;
        // Restoring the process handler keeps crash handlers installed by earlier tests from
        // chaining into this one.
        Thread.setDefaultUncaughtExceptionHandler(PROCESS_HANDLER);
        if (Databases.placeDatabase != null) {
            // Closed before being dropped, so the next test opens a new database instead of
            // keeping the old handle.
            Databases.placeDatabase.close();
            Databases.placeDatabase = null;
        }
        if (Databases.journeyDatabase != null) {
            Databases.journeyDatabase.close();
            Databases.journeyDatabase = null;
        }
        FirebaseApp.clearInstancesForTest();
        try {
            for (ProviderInfo info : getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // Each provider is built by its no-argument constructor and attached to this
                // application, which also runs its onCreate.
                ContentProvider provider = (ContentProvider) Class.forName(info.name).newInstance();
                provider.attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A provider that cannot be built fails start-up instead of being skipped.
            throw new IllegalStateException(e);
        }
        // Sticky, so receivers the app registers during onCreate get the current connectivity at
        // once.
        sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onCreate();
    }
}
