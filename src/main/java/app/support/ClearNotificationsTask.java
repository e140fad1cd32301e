/*
 * Clears every notification this app has posted, when run on a Timer thread. The
 * NotificationManager lookup is skipped if the system service is unavailable.
 */
package app.support;

import android.app.NotificationManager;
import android.content.Context;

import java.util.TimerTask;

public final class ClearNotificationsTask extends TimerTask {
  public final Context context;

  public ClearNotificationsTask(Context context) {
    super();
    this.context = context;
  }

  @Override
  public void run() {
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // A null manager means the service could not be resolved, so nothing is cancelled.
    if (manager != null) {
      manager.cancelAll();
    }
  }
}
