/*
 * Dialog click handler that logs the user out. It clears stored preferences, finishes the profile
 * screen, opens the launcher screen and then cancels scheduled location jobs, in that order. The
 * held ProfileActivity serves as the context for every step.
 */
package app.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import service.location.AppUtils;

import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.profile.ProfileActivity;

final public class LogoutListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    @Override public final void onClick(DialogInterface dialog, int which) {
        AppUtils.clearPreferences(activity);
        activity.finish();

        final Intent launcherActivityIntent = new Intent(activity, LauncherActivity.class);
        activity.startActivity(launcherActivityIntent);

        AppUtils.cancelLocationJobs(activity);
    }

    public LogoutListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
