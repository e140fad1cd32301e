package app.permission;

import android.content.Intent;
import android.net.Uri;

import app.support.ActionCallback;

/**
 * Opens this app's system details screen, where the user can grant the location permission by
 * hand.
 */
public final class OpenAppSettingsAction implements ActionCallback {
  public final TrackingActivity activity;

  public OpenAppSettingsAction(TrackingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAction() {
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
        Uri.parse("package:" + activity.getPackageName()));
    intent.addCategory("android.intent.category.DEFAULT");
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
    // Cleared after the launch so the next onResume can run the permission check again.
    activity.permissionPending = false;
  }
}
