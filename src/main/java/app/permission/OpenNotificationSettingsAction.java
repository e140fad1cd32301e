/*
 * Clears the pending flag and opens the system screen where this app's notifications can be turned
 * on, in a new task.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.support.ActionCallback;

public final class OpenNotificationSettingsAction implements ActionCallback {
  public final TrackingActivity activity;

  public OpenNotificationSettingsAction(TrackingActivity activity) {
    this.activity = activity;
  }

  @Override public void onAction() {
    activity.permissionPending = false;
    Intent intent;
    // ACTION_APP_NOTIFICATION_SETTINGS exists only from API 26; older versions fall back to the
    // general app-details screen.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
    } else {
      intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.parse("package:" + activity.getPackageName()));
    }
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }
}
