/*
 * Fluent wrapper over OkHttpClient.Builder. Each setter forwards to the wrapped builder and
 * returns this so calls chain, and build produces the client. The single builder is kept, so
 * settings from earlier calls carry into every later build.
 */
package app.net.http;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientBuilder {
    public OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public OkHttpClient build() {
        return builder.build();
    }

    public HttpClientBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.builder.sslSocketFactory(sslSocketFactory, trustManager);

        return this;
    }

    public HttpClientBuilder connectTimeout(long timeout) {

        // Timeouts are taken in milliseconds, so 30000 means 30 seconds; the same unit applies to
        // the read and write timeouts below.
        this.builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);

        return this;
    }

    public HttpClientBuilder readTimeout(long timeout) {

        this.builder.readTimeout(timeout, TimeUnit.MILLISECONDS);

        return this;
    }

    public HttpClientBuilder writeTimeout(long timeout) {

        this.builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);

        return this;
    }

    /**
     * add an application interceptor.
     */
    public HttpClientBuilder addInterceptor(Interceptor interceptor) {
        // Null is rejected here with IllegalArgumentException before it reaches the wrapped
        // builder.
        if (interceptor != null) {
            this.builder.addInterceptor(interceptor);
            return this;
        } else {
            throw new IllegalArgumentException("interceptor == null");
        }
    }

}
