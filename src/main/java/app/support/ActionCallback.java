package app.support;

/**
 * Single no-argument action used by the confirm, retry and cancel click listeners.
 */
public interface ActionCallback {
  void onAction();
}
