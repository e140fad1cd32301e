/*
 * Passes Huawei push data messages and new push tokens to a NotificationHelper, creating a new
 * helper on each call. A data message is forwarded only when its map has entries and AppUtils
 * returns a non-empty username. Otherwise it is dropped.
 */
package th.co.telvorix.covid19.noti;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Map;

import p.a.a.a.notification.NotificationHelper;
import service.location.AppUtils;
import timber.log.Timber;

public class HmsNotificationService extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        NotificationHelper helper = new NotificationHelper(this);
        Map<String, String> messageData = message.getDataOfMap();
        if (messageData.size() > 0 && !AppUtils.getUsername(this).isEmpty()) {
            helper.onReceiveDataMessage(messageData);
        }
    }

    @Override
    public void onNewToken(String token) {
        // The base class runs first, then the token is logged at debug level and handed to the
        // helper.
        super.onNewToken(token);
        Timber.d("onNewToken: %s", token);
        new NotificationHelper(this).onNewToken(token);
    }
}
