/*
 * The Android TlsPlatform for TLS sockets. It keeps an ordered list of supported AlpnTransport
 * providers. For a socket it finds the first provider that matches and hands it ALPN setup and
 * reading of the chosen protocol. Certificate chain cleaning uses X509TrustManagerExtensions when
 * they can be built, and BasicChainCleaner otherwise. Whether cleartext traffic is allowed comes
 * from NetworkSecurityPolicy.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class PlatformTlsAdapter extends TlsPlatform {
    public static final boolean platformSupported;
    public final ArrayList providers;

    static {
        // True only when running on Android at API level 29 or higher.
        boolean isLP = false;
        if (AdEventListener.isAndroid()) {
            isLP = (Build.VERSION.SDK_INT >= 29);
        }
        platformSupported = isLP;
    }

    public PlatformTlsAdapter() {
        // Order matters, because lookups take the first match. The platform SSL support leads on
        // API 29 or higher, and below that its null slot is dropped by nonNullList.
        AlpnTransport[] sdProviders = new AlpnTransport[] {
            AdEventListener.isAndroid() && Build.VERSION.SDK_INT >= 29 ? new AndroidSslSupport() : null,
            new LazySocketDelegate(PrimarySocketFactory.factory),
            new LazySocketDelegate(SecondarySocketFactory.factory),
            new LazySocketDelegate(TertiarySocketFactory.factory) };

        ArrayList filteredResults = new ArrayList();
        Iterator<AlpnTransport> iterator = ArrayCopier.nonNullList(sdProviders).iterator();

        while (iterator.hasNext()) {
            AlpnTransport e = iterator.next();
            // Providers that report no support are filtered out once, here in the constructor, and
            // never checked again.
            if (e.isSupported()) {
                filteredResults.add(e);
            }
        }
        this.providers = filteredResults;
    }

    @Override
    public final BitmapMath createChainCleaner(X509TrustManager x509TrustManager) {
        X509TrustManagerExtensions extensions;
        try {
            // The X509TrustManagerExtensions constructor throws IllegalArgumentException for trust
            // managers it cannot wrap, which leads to the fallback cleaner.
            extensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
            extensions = null;
        }
        if (extensions != null) {
            return new TrustManagerWrapper(x509TrustManager, extensions);
        }
        return new BasicChainCleaner(buildTrustIndex(x509TrustManager));
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List list) throws IOException, NoSuchMethodException {
        Object provider;
        list.getClass();
        // Takes the first provider whose matchesSocket accepts the socket. When none does, the
        // socket is left as it is, with no error.
        Iterator it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                provider = null;
                break;
            } else {
                provider = it.next();
                if (((AlpnTransport) provider).matchesSocket(socket)) {
                    break;
                }
            }
        }
        AlpnTransport alpnTransport = (AlpnTransport) provider;
        if (alpnTransport != null) {
            alpnTransport.configureTlsExtensions(socket, hostname, list);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        Object provider;
        Iterator it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                provider = null;
                break;
            } else {
                provider = it.next();
                if (((AlpnTransport) provider).matchesSocket(socket)) {
                    break;
                }
            }
        }
        AlpnTransport alpnTransport = (AlpnTransport) provider;
        if (alpnTransport != null) {
            return alpnTransport.getSelectedProtocol(socket);
        }
        // No matching provider means no negotiated protocol can be read.
        return null;
    }

    @Override
    public final boolean isCleartextTrafficPermitted(String hostname) {
        // getClass() throws NullPointerException on a null hostname before the policy is asked.
        hostname.getClass();
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
