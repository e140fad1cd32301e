package app.support;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;

import service.location.AppUtils;

public class CrashReporter {

  public static FirebaseAnalytics firebaseAnalytics;
  public static HiAnalyticsInstance huaweiAnalytics;
  public static CrashReporter instance;

  /**
   * Logs a wristband pair or tap outcome to analytics and to the Crashlytics log.
   */
  public void logWristBandEvent(boolean success, String typeTap, String message) {

    Bundle bundle = new Bundle();
    // The outcome picks the key, and the value joins type and message. For example, "tap" and "ok"
    // give "tap_ok".
    if (success) {
      bundle.putString("message_success", typeTap + "_" + message);
    } else {
      bundle.putString("message_fail", typeTap + "_" + message);
    }
    bundle.putString("typeTap", typeTap);
    // The event goes to whichever analytics backend was set up.
    if (firebaseAnalytics != null) {
      firebaseAnalytics.logEvent("WristBandEvent", bundle);
    } else if (huaweiAnalytics != null) {
      huaweiAnalytics.onEvent("WristBandEvent", bundle);
    }

    // write the message to the Crashlytics log
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    String errorMessage = AppUtils.getErrorMessage(message);
    crashlytics.log(errorMessage);
    // The raw message is stored under a fixed custom key, so each call replaces the previous value.
    crashlytics.setCustomKey("testDebug", message);
  }
}
