/*
 * Base activity that runs location permission, device location and notification checks on each
 * resume while tracking is on for the saved profile. The chain runs from onResume to
 * AppUtils.checkLocationPermission with a LocationPermissionListener, then to
 * checkLocationSettings, then to checkNotificationPermission. A granted permission result
 * re-enters the chain at checkLocationSettings. permissionPending is the shared state: it is set
 * while a request or blocking dialog is open so that onResume starts no second one. The permission
 * result and the settings actions clear it.
 */
package app.permission;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import app.support.ActionCallback;
import app.support.ConfirmClickListener;
import app.support.LocationSettingsListener;
import app.support.SettingsHost;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import service.location.AppUtils;
import th.or.nectec.ddc_care.R;
import timber.log.Timber;

public class TrackingActivity extends BaseActivity {

  // for granting permission
  public boolean permissionPending;
  /**
   * Starts true; while it is false, onResume never checks permissions.
   */
  public boolean trackLocation;

  public TrackingActivity() {
    permissionPending = false;
    trackLocation = true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // request code used when asking for the location permissions
    if (requestCode == 34) {
      permissionPending = false;
      // Starts false when no results came back, otherwise ends true only if every result is
      // granted. The loop stops at the first denial.
      boolean permission = grantResults.length > 0;
      for (int grantResult : grantResults) {
        permission = grantResult == PackageManager.PERMISSION_GRANTED;
        if (!permission) {
          break;
        }
      }
      // On denial nothing more happens; permissionPending is already false, so the next onResume
      // asks again.
      if (permission) {
        checkLocationSettings();
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!permissionPending && trackLocation && AppUtils.loadProfile()
                                                       .isTrack()) {
      AppUtils.checkLocationPermission(this,
          new LocationPermissionListener(this));
    } else {
      Timber.d("onResume: not track location");
    }
  }

  /**
   * With location off, a non-cancelable dialog offers the settings screen; with location on, the
   * chain moves on to the notification check.
   */
  public void checkLocationSettings() {
    if (!AppUtils.isLocationEnabled(this)) {
      // Stops onResume from showing another dialog while this one is up. The settings button
      // clears it.
      permissionPending = true;
      SettingsHost locationSetting = new OpenLocationSettingsAction(this);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(R.string.turn_on_location_alert_message);
      builder.setCancelable(false);
      builder.setPositiveButton(R.string.settings,
          new LocationSettingsListener(locationSetting));
      builder.create();
      // If the activity is finishing, no dialog appears, yet permissionPending stays true.
      if (!isFinishing()) {
        builder.show();
      }
    } else {
      checkNotificationPermission();
    }
  }

  /**
   * Decides by API level whether notifications count as enabled. If they don't, it shows a
   * non-cancelable dialog whose OK button opens the notification settings.
   */
  public void checkNotificationPermission() {
    int sdkInt = Build.VERSION.SDK_INT;
    boolean areNotificationsEnabled;
    if (sdkInt >= Build.VERSION_CODES.O) {
      NotificationManager notificationManager =
          (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      // Starts false, so a missing NotificationManager counts as disabled.
      areNotificationsEnabled = false;
      if (notificationManager != null && notificationManager.areNotificationsEnabled()) {
        // a blocked channel counts as notifications being disabled
        areNotificationsEnabled = true;
        for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
          if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            areNotificationsEnabled = false;
            break;
          }
        }
      }
    } else if (sdkInt >= Build.VERSION_CODES.N) {
      // API 24 and 25 check only the app-wide switch, since there are no channels.
      areNotificationsEnabled =
          ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).areNotificationsEnabled();
    } else {
      // before API 24 the notification app op is read by reflection
      AppOpsManager appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
      ApplicationInfo applicationInfo = getApplicationInfo();
      String packageName = getApplicationContext().getPackageName();
      int uid = applicationInfo.uid;
      // Defaults to enabled, so any reflection failure treats notifications as on.
      areNotificationsEnabled = true;
      try {
        Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
        Method checkOpNoThrow =
            appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
        // OP_POST_NOTIFICATION is static, so the argument to get is ignored.
        int op = (Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                                      .get(Integer.class);
        // Only MODE_ALLOWED counts as enabled.
        areNotificationsEnabled = (Integer) checkOpNoThrow.invoke(appOpsManager, op, uid,
            packageName) == AppOpsManager.MODE_ALLOWED;
      } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
          | InvocationTargetException | IllegalAccessException | RuntimeException ignored) {
      }
    }
    if (!areNotificationsEnabled) {
      // Stays set until the OK button's OpenNotificationSettingsAction clears it; when
      // notifications are enabled, the flag is left unchanged.
      permissionPending = true;
      ActionCallback notificationSetting = new OpenNotificationSettingsAction(this);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(R.string.alert_grant_notification_permission_message);
      builder.setCancelable(false);
      builder.setPositiveButton(R.string.ok, new ConfirmClickListener(notificationSetting));
      builder.create();
      if (!isFinishing()) {
        builder.show();
      }
    }
  }

  /**
   * Explains why the location permission is needed. Because the dialog can't be cancelled, only
   * its OK button closes it, which opens app details and clears permissionPending.
   */
  public void showLocationPermissionDialog() {
    permissionPending = true;
    ActionCallback appSettings = new OpenAppSettingsAction(this);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(R.string.alert_grant_location_permission_message);
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.ok, new ConfirmClickListener(appSettings));
    builder.create();
    if (!isFinishing()) {
      builder.show();
    }
  }

}
