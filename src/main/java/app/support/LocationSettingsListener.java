/*
 * Dialog button listener that sends the user to the system location settings screen.
 */
package app.support;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import app.permission.OpenLocationSettingsAction;
import app.permission.TrackingActivity;

public final class LocationSettingsListener implements DialogInterface.OnClickListener {
  public final SettingsHost host;

  public LocationSettingsListener(SettingsHost host) {
    this.host = host;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // The host must really be an OpenLocationSettingsAction, otherwise the cast throws
    // ClassCastException. permissionPending is cleared before the settings screen opens.
    TrackingActivity activity = ((OpenLocationSettingsAction) host).activity;
    activity.permissionPending = false;
    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}
