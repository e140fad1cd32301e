/*
 * Turns the three outcomes of AppUtils.checkLocationPermission into TrackingActivity steps. onShow
 * clears the pending flag and moves on to the location settings check, onHide explains the
 * permission, and onClear requests it.
 */
package app.permission;

import app.support.StateCallback;
import service.location.AppUtils;

public class LocationPermissionListener implements StateCallback {
  public final TrackingActivity activity;

  public LocationPermissionListener(TrackingActivity activity) {
    this.activity = activity;
  }

  @Override public void onShow() {
    activity.permissionPending = false;
    activity.checkLocationSettings();
  }

  @Override public void onHide() {
    // Skipped while a request or dialog is already pending.
    if (!activity.permissionPending) activity.showLocationPermissionDialog();
  }

  @Override public void onClear() {
    if (!activity.permissionPending) {
      activity.permissionPending = true;
      AppUtils.requestLocationPermissions(activity);
    }
  }
}
