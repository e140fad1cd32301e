/*
 * Dialog button handler that opens the launcher screen and then finishes the main screen. The user
 * therefore cannot go back to the main screen from the launcher.
 */
package app.main;

import android.content.DialogInterface;
import android.content.Intent;

import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.main.MainActivity;

public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public LauncherDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, LauncherActivity.class));
        activity.finish();
    }
}
