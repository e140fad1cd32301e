/*
 * Supplies an OkHttp interceptor that sends plain-HTTP requests for localhost over HTTPS to a
 * configured host instead, and passes every other request through unchanged. The static flag picks
 * secureHost or plainHost, and both host fields must be set before any matching request runs.
 */
package app.auth.token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LocalhostRedirect {

    public static String plainHost;

    public static String secureHost;

    /**
     * Read on each rewritten request; when true, secureHost replaces plainHost.
     */
    public static Boolean useSecureHost = false;

    public final static Interceptor redirectInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originRequest = chain.request();
            // Only the scheme and host are compared, so a localhost request with any port or path
            // still matches.
            String localhostUrl = originRequest.url().scheme() + "://" + originRequest.url().host();
            if ("http://localhost".equals(localhostUrl)) {
                String httpsUrl = "https://";
                httpsUrl += (useSecureHost ? secureHost : plainHost);
                // Only the scheme-and-host prefix is swapped, so the path, query and any port text
                // after it are kept.
                String newUrl = originRequest.url().toString().replace(localhostUrl, httpsUrl);
                Request.Builder builder = originRequest.newBuilder();
                builder.url(newUrl);
                return chain.proceed(builder.build());
            }
            return chain.proceed(originRequest);
        }
    };
}
