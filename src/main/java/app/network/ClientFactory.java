/*
 * Builds the OkHttpClient shared by network calls, with 5000 ms connect, read and write timeouts,
 * a context-based SSL socket factory and trust manager, and the localhost redirect interceptor.
 * Each listed setup exception is logged, and the finally block then builds a plain client. As a
 * result, client is set whenever the constructor returns normally. HttpClient creates a single
 * instance and reads its client field.
 */
package app.network;

import android.content.Context;

import com.huawei.agconnect.common.api.Logger;

import app.auth.token.LocalhostRedirect;
import app.net.http.HttpClientBuilder;

import security.ssl.SecureSocketFactory;
import security.ssl.SecureTrustManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class ClientFactory {
    public static ClientFactory instance = null;
    public OkHttpClient client;

    public ClientFactory(Context context) {
        boolean built = false;
        try {
            HttpClientBuilder b = new HttpClientBuilder();
            b.connectTimeout(5000L);
            b.readTimeout(5000L);
            b.writeTimeout(5000L);

            b.sslSocketFactory(SecureSocketFactory.getInstance(context), new SecureTrustManager(context));


            b.addInterceptor(LocalhostRedirect.redirectInterceptor);
            client = b.build();
            // Set only after build() returns, so an exception at any earlier step leaves it false
            // and triggers the fallback.
            built = true;
        } catch (IOException e) {
            Logger.e("Client", "IOException", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.e("Client", "NoSuchAlgorithmException", e);
        } catch (CertificateException e) {
            Logger.e("Client", "CertificateException", e);
        } catch (KeyStoreException e) {
            Logger.e("Client", "KeyStoreException", e);
        } catch (IllegalAccessException e) {
            Logger.e("Client", "IllegalAccessException", e);
        } catch (KeyManagementException e) {
            Logger.e("Client", "KeyManagementException", e);
        } finally {
            // without the secured setup, fall back to a plain client with only the redirect interceptor
            if (!built) {
                // The finally block also runs for unchecked exceptions, so the fallback is built
                // then too, but that exception still leaves the constructor.
                OkHttpClient.Builder bbb = new OkHttpClient.Builder();
                Interceptor interceptor = LocalhostRedirect.redirectInterceptor;
                // A null interceptor fails the constructor with IllegalArgumentException rather
                // than building a client without it.
                if (interceptor == null) {
                    throw new IllegalArgumentException("interceptor == null");
                }
                bbb.addInterceptor(interceptor);
                client = bbb.build();
            }
        }
    }
}
