/*
 * Platform implementation backed by Conscrypt. A static probe decides whether Conscrypt can be
 * used, and each instance owns its own Conscrypt provider, which k uses to create TLS contexts. d
 * sets session tickets and ALPN protocols on Conscrypt sockets, and f reads back the negotiated
 * protocol. l builds a socket factory from a given trust manager through k, and m loads the
 * default X509 trust manager. l and m rethrow checked failures unchecked through sneakyThrow.
 */
package unnamed;

import okhttp3.Protocol;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform extends PlatformBase {

    //------------------------------------------------------------
    // SECTION: class
    //------------------------------------------------------------

    public static final boolean conscryptAvailable = checkConscryptAvailable();

    /**
     * Returns true only when the Conscrypt version class loads, Conscrypt reports itself available
     * and ConscryptLoader.isSupported agrees; a missing class, in either error form, gives false.
     */
    private static boolean checkConscryptAvailable() {
        try {
            // Probe for the Conscrypt version class without initializing it.
            Class.forName(
                "org.conscrypt.Conscrypt$Version",
                false,
                ConscryptLoader.class.getClassLoader()
            );

            return Conscrypt.isAvailable() && ConscryptLoader.isSupported();
        }
        catch (NoClassDefFoundError ignored) {
            return false;
        }
        catch (ClassNotFoundException e) {
            return false;
        }
    }

    //------------------------------------------------------------
    // SECTION: init
    //------------------------------------------------------------

    public final Provider provider;

    public ConscryptPlatform() {
        super();
        Provider newProv = Conscrypt.newProvider();
        this.provider = newProv;
    }

    //------------------------------------------------------------
    // SECTION: platform
    //------------------------------------------------------------

    @Override
    public final void d(SSLSocket sslSocket, String hostname, List protocols) {
        // Sockets that Conscrypt does not manage are left unchanged.
        if (Conscrypt.isConscrypt(sslSocket)) {
            SSLSocket socket = sslSocket;

            Conscrypt.setUseSessionTickets(socket, true);

            // HTTP_1_0 is dropped before the ALPN list is set, so [HTTP_1_0, HTTP_1_1] advertises
            // only "http/1.1".
            var filtered = new ArrayList<Protocol>();
            for (Object protocol : protocols) {
                if (((Protocol) protocol) != Protocol.HTTP_1_0)
                    filtered.add((Protocol) protocol);
            }

            // Protocols are turned into their string names, the form setApplicationProtocols
            // takes.
            String[] array = new String[filtered.size()];
            for (int i = 0, max = filtered.size(); i < max; i++) {
                array[i] = filtered.get(i).toString();
            }

            Conscrypt.setApplicationProtocols(socket, array);
        }
    }

    @Override
    public final String f(SSLSocket sslSocket) {
        // Returns null for sockets that Conscrypt does not manage.
        if (Conscrypt.isConscrypt(sslSocket))
            return Conscrypt.getApplicationProtocol(sslSocket);
        return null;
    }

    @Override
    public final SSLContext k() throws NoSuchAlgorithmException {
        // The context is requested from this instance's own provider, not through the default
        // provider lookup.
        var context = SSLContext.getInstance("TLS", this.provider);
        return context;
    }

    @Override
    public final SSLSocketFactory l(X509TrustManager trustManager) {
        try {
            var context = k();
            // Only the given trust manager is supplied; the key managers and the random source are
            // left null.
            context.init(null, new TrustManager[] { trustManager }, null);
            var sslSocketFactory = context.getSocketFactory();
            return sslSocketFactory;
        }
        catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final X509TrustManager m() {
        try {
            var trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());

            // A null KeyStore makes the factory use the system default trust store.
            trustManagerFactory.init((KeyStore) null);

            var trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is expected; any other count or type is passed to
            // throwIllegalState, with the array in the message.
            if (
                trustManagers.length != 1 ||
                (trustManagers[0] instanceof X509TrustManager == false)
            ) {
                String message = "Unexpected default trust managers: "
                        .concat(Arrays.toString(trustManagers));
                ErrorThrower.throwIllegalState(message);
                return null;
            }

            var  manager = (X509TrustManager) trustManagers[0];

            return manager;
        }
        catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without being declared; the method
        // never returns normally, and callers write throw sneakyThrow(e) only to end the branch.
        throw (T) thrown;
    }

}
