// Stand-in for HUAWEI Push Kit (com.huawei.hms.push, not served): the push cloud is not rebuilt here. The service that
// receives data messages and new tokens; Android binds nothing to it here.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
