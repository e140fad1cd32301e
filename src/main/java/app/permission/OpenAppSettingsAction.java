/*
 * Opens the system app-details screen for this package in a new task. It then clears the pending
 * flag so that the next onResume may run the permission check again.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.support.ActionCallback;

public final class OpenAppSettingsAction implements ActionCallback {
  public final TrackingActivity activity;

  public OpenAppSettingsAction(TrackingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAction() {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:" + activity.getPackageName()));
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
    activity.permissionPending = false;
  }
}
