package app.support;

/**
 * Single no-argument action that ConfirmClickListener runs.
 */
public interface ActionCallback {
  void onAction();
}
