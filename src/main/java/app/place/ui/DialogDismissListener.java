package app.place.ui;

import android.content.DialogInterface;


/**
 * Shared handler that only closes the dialog, whichever button was pressed.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
