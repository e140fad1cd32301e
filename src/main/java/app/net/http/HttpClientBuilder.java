package app.net.http;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import m.b0;
import m.e0;
import m.p0.l.h_2;

public class HttpClientBuilder {
    public e0.a builder = new e0.a();

    /**
     * Each call builds a new client from the builder's current settings.
     */
    public e0 build() {
        return new e0(builder);
    }

    public HttpClientBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        // This comparison must run before the assignments below, so it sees the previous factory
        // and trust manager. Clearing D only happens when they change.
        if (!l.o.c.g_2.a(sslSocketFactory, this.builder.q) || !l.o.c.g_2.a(trustManager, this.builder.r)) {
            this.builder.D = null;
        }
        this.builder.q = sslSocketFactory;
        this.builder.w = h_2.a_4.b(trustManager);
        this.builder.r = trustManager;

        return this;
    }

    /**
     * timeout is in milliseconds. The read and write timeouts below use the same unit.
     */
    public HttpClientBuilder connectTimeout(long timeout) {

        this.builder.y = m.p0.c_2.b("timeout", timeout, TimeUnit.MILLISECONDS);

        return this;
    }

    public HttpClientBuilder readTimeout(long timeout) {

        this.builder.z = m.p0.c_2.b("timeout", timeout, TimeUnit.MILLISECONDS);

        return this;
    }

    public HttpClientBuilder writeTimeout(long timeout) {

        this.builder.A = m.p0.c_2.b("timeout", timeout, TimeUnit.MILLISECONDS);

        return this;
    }

    /**
     * add an application interceptor.
     */
    public HttpClientBuilder addInterceptor(b0 interceptor) {
        // A null interceptor is rejected. Others are appended in the order they are added.
        if (interceptor != null) {
            this.builder.c.add(interceptor);
            return this;
        } else {
            throw new IllegalArgumentException("interceptor == null");
        }
    }

}
