/*
 * Each call builds a new TLS SSLContext around one SecureTrustManager and returns its socket
 * factory.
 */
package security.ssl;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * TLS sockets that trust what SecureTrustManager trusts.
 */
public final class SecureSocketFactory {
    private SecureSocketFactory() {
    }

    public static SSLSocketFactory getInstance(Context context) throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers and random source leave those to the installed providers' defaults;
        // only the trust decision is supplied here.
        sslContext.init(null, new TrustManager[]{new SecureTrustManager(context)}, null);
        return sslContext.getSocketFactory();
    }
}
