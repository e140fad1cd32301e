/*
 * Describes one crash-log POST: its annotated fields supply the URL, the headers and the JSON body
 * to the request encoder. The constructor fills in app-wide identifiers from the services
 * configuration, populate copies the per-event values from an event body, and setToken adds the
 * auth token once it has been fetched. CrashBackend's rewrite interceptor replaces the URL's
 * scheme and host, so only the path reaches the collector as written.
 */
package crash.upload;

import android.content.Context;

import com.huawei.agconnect.crash.internal.bean.DeviceInfo;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.https.annotation.Body;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Url;

import app.config.ServicesConfig;

public class CrashRequest {

    @Url
    private String url = "https://localhost/v1/crashlogs";

    @Header("App-Id")
    private String appId;

    /**
     * Unset until TokenContinuation calls setToken after a successful lookup.
     */
    @Header("x-hasdk-token")
    private String token;

    @Header("x-hasdk-resourceid")
    private String resourceId;

    @Header("x-hasdk-clientid")
    private String clientId;

    @Header("x-hasdk-productid")
    private String productId;

    @Body
    private EventBody eventBody;

    @Header("Request-Id")
    private String requestId;

    @Header("Sdk-Name")
    private String sdkName;

    @Header("App-Ver")
    private String appVer;

    @Header("Sdk-Ver")
    private String sdkVer;

    @Header("Device-Type")
    private String deviceType;

    public CrashRequest(Context context) {
        ServicesConfig config = ServicesConfig.fromContext(context);
        this.appId = config.getString("client/app_id");
        this.productId = config.getString("client/product_id");
        this.resourceId = config.getString("service/analytics/resource_id");
        this.clientId = config.getString("client/client_id");
        this.sdkName = "agconnect-crash";
    }

    /**
     * Overwrites every per-event field. eventBody must carry both header and device info.
     */
    public void populate(EventBody eventBody) {
        this.eventBody = eventBody;
        // The Request-Id header comes from the event's own header, so each upload carries that
        // event's id.
        this.requestId = eventBody.getHeader().getRequestid();
        DeviceInfo deviceInfo = eventBody.getEvent().getDeviceInfo();
        this.appVer = deviceInfo.getAppver();
        this.sdkVer = deviceInfo.getLibver();
        this.deviceType = deviceInfo.getModel();
    }

    public void setToken(String token) {
        this.token = token;
    }
}
