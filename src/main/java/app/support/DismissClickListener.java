/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package app.support;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }

  /**
   * Holds no state, so this one shared instance can serve every dialog.
   */
  public static final DismissClickListener INSTANCE = new DismissClickListener();
}
