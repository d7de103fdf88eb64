/*
 * Supplies the TLS client certificate and private key from a PKCS#12 keystore read from the
 * classpath, loaded once in the constructor through the SunJSSE provider. The client alias is the
 * first alias in the store. The chain and key are read for whatever alias JSSE passes back, and
 * the key uses the same password as the store. Server-side and alias-list methods return null, so
 * this manager acts only on the client side. Load failures are only logged, and later calls then
 * log their own error and return null.
 */
package com.beltavia.tax.submission2;

import java.net.Socket;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.X509KeyManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Liefert Client Zertifikat für Zugang
 */
public final class ClientCertKeyManager implements X509KeyManager {
    private static final Logger logger = LoggerFactory.getLogger(ClientCertKeyManager.class);

    /**
     * Stays null if getInstance fails; if only load fails it is uninitialized. Either way every
     * method below catches the resulting exception and returns null.
     */
    private KeyStore kstore;

    public ClientCertKeyManager() {
        try {
            this.kstore = KeyStore.getInstance("pkcs12", "SunJSSE");
            this.kstore.load(this.getClass().getResourceAsStream("/com/beltavia/app/SO/so-efiling-2019.pfx"),
                    keystorePassword());
        } catch (Exception t) {
            logger.error("ClientCertKeyManagerSO.", t);
        }
    }

    private static char[] keystorePassword() {
        return "KEYSTORE_PASSWORD".toCharArray();
    }

    /**
     * Ignores key type and issuers. An empty store throws NoSuchElementException, which is caught,
     * so the result is null.
     */
    @Override
    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        try {
            Enumeration<String> aliases = this.kstore.aliases();
            return aliases.nextElement();
        } catch (Exception t) {
            logger.error("chooseClientAlias.", t);
            return null;
        }
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        return null;
    }

    /**
     * Each certificate is cast to X509Certificate; a non-X.509 entry throws ClassCastException,
     * which is caught, and the result is null.
     */
    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        try {
            Certificate[] chain = this.kstore.getCertificateChain(alias);
            if (chain == null)
                return null;
            X509Certificate[] x509CertChain = new X509Certificate[chain.length];
            for (int i = 0; i < chain.length; i++)
                x509CertChain[i] = (X509Certificate) chain[i];
            return x509CertChain;
        } catch (Exception t) {
            logger.error("getCertificateChain.", t);
            return null;
        }
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        return null;
    }

    /**
     * A key entry that is not a private key fails the cast and gives null.
     */
    @Override
    public PrivateKey getPrivateKey(String alias) {
        try {
            return (PrivateKey) this.kstore.getKey(alias, keystorePassword());
        } catch (Exception t) {
            logger.error("getPrivateKey.", t);
            return null;
        }
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return null;
    }
}
