/*
 * Supplies TLS pieces for an HTTPS client: an SSLSocketFactory whose trust manager first checks
 * the server certificate's validity dates and then defers to the platform's default trust store,
 * and a hostname verifier that accepts only hosts on a fixed list and then still asks the
 * platform's standard verifier. Any failure in the trust path surfaces as a CertificateException.
 */
package com.welbebex.brazil.net.http;

import android.text.TextUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SocketFactory {
    /**
     * Entries are matched as substrings of the requested hostname, so one entry also covers longer
     * names that contain it.
     */
    private static final String[] VERIFY_HOST_NAME_ARRAY = {
            "www.service-host.example",
            "www.service-host-br.example",
            "api.service-global.example",
            "mpisandbox.evtavia.com.br",
            "mpi.evtavia.com.br",
            "203.0.113.41",};

    /**
     * 创建SSLSocketFactory工厂
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        // Stays null if any step throws, so callers get null instead of an exception.
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // No key managers are given, so no client certificate is offered.
            sc.init(null, createTrustManager(), new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sSLSocketFactory;
    }

    public static X509TrustManager[] createTrustManager() {
        return new X509TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                        try {
                            // Only the leaf certificate's dates are checked here, so an expired or
                            // not-yet-valid leaf fails before the chain is examined; an empty
                            // chain also throws here and is converted below.
                            chain[0].checkValidity();
                            // 由系统默认的信任库校验证书链
                            defaultTrustManager().checkServerTrusted(chain, authType);
                        } catch (Exception e) {
                            // The original cause is dropped, so logs show only this fixed message.
                            throw new CertificateException("Certificate not valid or trusted.");
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }};
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's installed CA certificates.
        factory.init((KeyStore) null);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager available");
    }

    public static HostnameVerifier createTrustHostnameVerifier() {
        return new HostnameVerifier() {

            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Null or empty hostnames are rejected before the list is checked.
                if (TextUtils.isEmpty(hostname)) return false;
                for(String verifyHost : VERIFY_HOST_NAME_ARRAY){
                    // A listed host must still present a certificate issued for its own name.
                    if(hostname.contains(verifyHost)) return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
                // Hosts matching no entry fail without consulting the platform verifier.
                return false;
            }
        };
    }
}
