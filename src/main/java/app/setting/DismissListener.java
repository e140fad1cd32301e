package app.setting;

import android.content.DialogInterface;

/**
 * Shared stateless handler that closes the dialog for any button.
 */
final public class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener instance = new DismissListener();

    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
