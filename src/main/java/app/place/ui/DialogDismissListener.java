package app.place.ui;

import android.content.DialogInterface;

import th.co.telvorix.covid19.place.PlaceActivity;

/**
 * Shared handler that only closes the dialog, whichever button was pressed.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int requestCode = PlaceActivity.REQUEST_CODE;
        dialog.dismiss();
    }
}
