/*
 * Server certificate check for TLS sessions that adds a name test on top of the platform's default
 * validation. The constructor takes the first X509TrustManager that the default factory yields for
 * the given KeyStore. checkServerTrusted delegates to it first, then requires a certificate in the
 * chain whose subject DN contains the configured certificate name. Any failure throws
 * CertificateException, which ends the handshake.
 */
package com.cydalin.core.gpb.communitcation.ssl;

import android.text.TextUtils;
import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.ServerConfig;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SpotmauX509TrustManager implements X509TrustManager {

    private static final String TAG = "SpotmauX509TrustManager";
    private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[]{};
    private final X509TrustManager defaultTrustManager;

    public SpotmauX509TrustManager(KeyStore ks) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore, as SslSession passes, makes the factory load the platform's default
            // trust store.
            tmf.init(ks);
            X509TrustManager found = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    break;
                }
            }
            // No X509 manager, or a factory error, becomes IllegalStateException, so construction
            // fails instead of yielding a manager without a delegate.
            if (found == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            defaultTrustManager = found;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        defaultTrustManager.checkServerTrusted(chain, authType);
        boolean isRightCert = false;
        if (chain != null) {
            // Certificates are scanned in order and the loop stops at the first match, so only
            // certificates up to the match get checkValidity, and an out-of-date one throws before
            // its name is tested. Matching is by substring: a configured name of gateway accepts a
            // DN of CN=gateway-2, O=Example.
            for (X509Certificate x2cert : chain) {
                if (x2cert != null) {
                    x2cert.checkValidity(); // 这里检查证书的合法性
                    Logger.info(TAG, "checkValidity:true");
                    Principal principal = x2cert.getSubjectDN();
                    if (principal != null) {
                        String dn = principal.getName();
                        Log.d(TAG, "checkServerTrusted:dn=" + dn);
                        if (!TextUtils.isEmpty(dn)) {
                            if (dn.contains(ServerConfig.getInstance().getCertificateName())) {
                                isRightCert = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // A null chain, or a chain with no matching DN, ends here.
        if (!isRightCert) {
            Logger.error(TAG, "checkServerTrusted:server cert invalid!!");
            throw new CertificateException("server cert invalid!");
        }
        Logger.info(TAG, "checkServerTrusted:go ahead");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return _AcceptedIssuers;
    }

}
