/*
 * Dialog button handler that finishes the owning ForgotActivity and then dismisses the clicked
 * dialog, whichever button was pressed.
 */
package app.forgot;

import android.content.DialogInterface;

import th.co.telvorix.covid19.forgot.ForgotActivity;

public final class ForgotFinishListener implements DialogInterface.OnClickListener {
    public final ForgotActivity activity;
    public ForgotFinishListener(ForgotActivity activity) {
        this.activity = activity;
    }
    @Override public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }
}
