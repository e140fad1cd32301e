package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController$5;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController$8;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.huawei.hms.analytics.HiAnalyticsInstance;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import service.location.AppUtils;

public class CrashReporter {

  public static FirebaseAnalytics firebaseAnalytics;
  public static HiAnalyticsInstance huaweiAnalytics;
  public static CrashReporter instance;

  /**
   * firebaseAnalytics must be assigned before this is called.
   */
  public void logWristBandEvent(boolean flag, String typeTap, String message) {

    Bundle bundle = new Bundle();
    // The outcome picks the key, and the value joins type and message. For example, "tap" and "ok"
    // give "tap_ok".
    if (flag) {
      bundle.putString("message_success", typeTap + "_" + message);
    } else {
      bundle.putString("message_fail", typeTap + "_" + message);
    }
    bundle.putString("typeTap", typeTap);
    firebaseAnalytics.a.zzg("WristBandEvent", bundle);

    // write the message to the Crashlytics log
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.a();
    String errorMessage = AppUtils.getErrorMessage(message);
    CrashlyticsCore core = crashlytics.a;
    long elapsed = System.currentTimeMillis() - core.c;
    CrashlyticsController logController = core.f;
    logController.e.b(new CrashlyticsController$5(logController, elapsed, errorMessage));

    CrashlyticsController controller = FirebaseCrashlytics.a().a.f;
        Objects.requireNonNull(controller);
        try {
          // The raw message is stored under a fixed custom key, so each call replaces the previous
          // value.
          controller.d.b("testDebug", message);
        } catch (IllegalArgumentException e) {
          Context context = controller.a_4;
          // A rejected key is rethrown only in debuggable builds. Release builds swallow it and
          // skip sending the attribute map.
          if (context != null
              && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            throw e;
          }

          Logger.b.d("Attempting to set custom attribute with null key, ignoring.");
          return;
        }
        Map<String, String> attributes =
            Collections.unmodifiableMap(controller.d.b);
        controller.e.b(new CrashlyticsController$8(controller, attributes));
  }
}
