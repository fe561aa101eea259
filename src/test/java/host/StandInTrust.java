package host;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The host's part of reaching the stand-in cloud over HTTPS, as a user adds a CA certificate to a
 * phone: the device's trusted certificates become the platform's CAs plus the stand-in cloud's
 * certificate (src/main/resources/cacert.pem, for 127.0.0.1). The app's HTTPS clients take the
 * platform's default trust (OkHttp with a TLS context made with no trust managers,
 * HttpsURLConnection), so they now reach the static host. Installing again does nothing.
 */
public final class StandInTrust {
    private static final String PASSWORD = "standin";

    private StandInTrust() {
    }

    public static synchronized void install() throws Exception {
        if (String.valueOf(System.getProperty("javax.net.ssl.trustStore")).contains("standin-trust")) {
            return;
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        TrustManagerFactory platform = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        platform.init((KeyStore) null);
        int n = 0;
        for (TrustManager manager : platform.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                for (X509Certificate ca : ((X509TrustManager) manager).getAcceptedIssuers()) {
                    store.setCertificateEntry("ca-" + n++, ca);
                }
            }
        }
        try (InputStream in = StandInTrust.class.getResourceAsStream("/cacert.pem")) {
            store.setCertificateEntry("standin-cloud", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        File file = File.createTempFile("standin-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, PASSWORD.toCharArray());
        }
        // the platform's default trust store, read when a TLS context is made with no trust managers
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        // the TLS provider Robolectric puts first (Conscrypt) keeps the default trust it read first
        // (when the stand-ins made their TLS contexts, say): it reads it again at its next use
        try {
            Class<?> parameters = Class.forName("org.conscrypt.SSLParametersImpl");
            for (String cached : new String[]{"defaultX509TrustManager", "defaultParameters"}) {
                Field field = parameters.getDeclaredField(cached);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ClassNotFoundException e) {
            // no Conscrypt: the platform reads its trust store when a TLS context is made
        }
    }
}
