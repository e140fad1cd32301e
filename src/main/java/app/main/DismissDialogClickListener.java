/*
 * Closes the main screen's bottom sheet and clears the presenter's paired flag. The next detection
 * of an unstored wristband then shows the pair prompt again instead of pairing directly.
 */
package app.main;

import android.view.View;

import th.co.telvorix.covid19.main.MainActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheet.dismiss();
        activity.presenter.paired = false;
    }
}
