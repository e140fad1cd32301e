package app.main;

import android.view.View;

import th.co.telvorix.covid19.main.MainActivity;

/**
 * Same effect as DismissDialogClickListener: the sheet closes and paired resets.
 */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CloseDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.bottomSheet.dismiss();
        // Keeps detectWristband on the unpaired branch next time.
        activity.presenter.paired = false;
    }
}
