package app.auth.token;

import java.io.IOException;

import m.b0;
import m.g0;
import m.k0;

public class LocalhostRedirect {

    /**
     * Only one of these hosts is used: secureHost when useSecureHost is true, otherwise plainHost.
     */
    public static String plainHost;

    public static String secureHost;

    public static Boolean useSecureHost = false;

    public final static b0 redirectInterceptor = new b0() {
        @Override
        public k0 a(b0.a chain) throws IOException {
            m.p0.h.g_2 call = (m.p0.h.g_2) chain;
            g0 originRequest = call.f;
            String localhostUrl = originRequest.b.b_3 + "://" + originRequest.b.e;
            if ("http://localhost".equals(localhostUrl)) {
                String httpsUrl = "https://";
                httpsUrl += (useSecureHost ? secureHost : plainHost);
                String newUrl = originRequest.b.j.replace(localhostUrl, httpsUrl);
                g0.a privateBuilder = new g0.a(originRequest);
                privateBuilder.g(newUrl);
                return call.b(privateBuilder.a());
            }
            // Non-matching requests go on unchanged.
            return call.b(originRequest);
        }
    };
}
