/*
 * Fetches a Huawei push token off the calling thread and stores it in the same place as the
 * Firebase token.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import app.config.ServicesConfig;
import service.location.AppUtils;
import timber.log.Timber;

public final class TokenFetchThread extends Thread {
  public final Context context;

  public TokenFetchThread(Context context) {
    super();
    this.context = context;
  }

  @Override
  public void run() {
    // The app id comes from the services config under "client/app_id". The token is requested for
    // the "HCM" scope.
    String appId = ServicesConfig.fromContext(context).getString("client/app_id");
    try {
      String pushToken =
          HmsInstanceId.getInstance(context).getToken(appId, "HCM");
      // An empty token is not saved. An ApiException is only logged, so on failure the stored
      // token is left unchanged.
      if (!TextUtils.isEmpty(pushToken)) {
        Timber.d("updateNotificationToken: token = %s", pushToken);
        AppUtils.saveFirebaseToken(pushToken, context);
      }
    } catch (ApiException e) {
      Timber.e(e);
    }
  }
}
