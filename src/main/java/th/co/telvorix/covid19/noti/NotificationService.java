/*
 * Firebase version of the Huawei push handler. Data payloads go to a new NotificationHelper only
 * when the map is non-empty and AppUtils returns a non-empty username.
 */
package th.co.telvorix.covid19.noti;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import p.a.a.a.notification.NotificationHelper;
import service.location.AppUtils;

public class NotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        NotificationHelper helper = new NotificationHelper(this);
        Map<String, String> messageData = message.getData();
        if (messageData.size() > 0 && !AppUtils.getUsername(this).isEmpty()) {
            helper.onReceiveDataMessage(messageData);
        }
    }

    @Override
    public void onNewToken(String token) {
        // Unlike the Huawei service, this neither calls the base method nor logs the token before
        // passing it on.
        new NotificationHelper(this).onNewToken(token);
    }
}
