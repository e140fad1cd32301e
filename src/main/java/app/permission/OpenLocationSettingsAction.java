/*
 * Holds the TrackingActivity as the SettingsHost for the location-off dialog's button.
 */
package app.permission;

import app.support.SettingsHost;

public final class OpenLocationSettingsAction implements SettingsHost {
  public final TrackingActivity activity;

  public OpenLocationSettingsAction(TrackingActivity activity) {
    this.activity = activity;
  }
}
