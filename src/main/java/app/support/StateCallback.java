package app.support;

/**
 * Callback for show, hide and clear state changes.
 */
public interface StateCallback {
  void onShow();
  void onHide();
  void onClear();
}
