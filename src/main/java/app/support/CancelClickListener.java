package app.support;

import android.content.DialogInterface;

/**
 * Forwards a dialog click to the callback, ignoring the dialog and the button.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
  public final ActionCallback action;

  public CancelClickListener(ActionCallback action) {
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    action.onAction();
  }
}
