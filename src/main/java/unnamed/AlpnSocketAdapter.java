/*
 * Decides once, at class load, whether the running Java supports TLS ALPN, then uses the standard
 * SSLParameters API to offer protocols and read back the negotiated one. configureProtocols turns
 * a list of HttpProtocol values into their protocolName strings and installs them on the socket
 * before the handshake. getSelectedProtocol reads the result after the handshake and reports
 * "nothing chosen" as null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnSocketAdapter extends TlsPlatform {
    public static final boolean supportsAlpn;

    static {
        // A parsed version of 9 or more enables ALPN directly; the reflective probe is used only
        // when the property is missing or does not parse.
        String property = System.getProperty("java.specification.version");
        Integer version = property != null ? StringNumbers.toIntOrNull(property) : null;
        boolean z = false;
        if (version != null) {
            z = version >= 9;
        } else {
            // Without a parsable version, probe for the ALPN accessor instead.
            try {
                SSLSocket.class.getMethod("getApplicationProtocol");
                z = true;
            } catch (NoSuchMethodException e) {
            }
        }
        supportsAlpn = z;
    }

    @Override
    public final void configureProtocols(SSLSocket sslSocket, String str, List protocols) {
        SSLParameters sslParameters = sslSocket.getSSLParameters();
        Iterable list = protocols;
        ArrayList arrayList = new ArrayList();
        // HTTP_1_0 is dropped, so it is never advertised; all other entries keep their order.
        for (Object obj : list) {
            if ((HttpProtocol) obj != HttpProtocol.HTTP_1_0) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((HttpProtocol) it.next()).protocolName);
        }

        // getSSLParameters hands back a copy, so the edited parameters only take effect once they
        // are written back with setSSLParameters.
        Object[] array2 = arrayList2.toArray(new String[0]);
        sslParameters.setApplicationProtocols((String[]) array2);
        sslSocket.setSSLParameters(sslParameters);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        String applicationProtocol = null;
        try {
            applicationProtocol = sslSocket.getApplicationProtocol();
            // The JDK reports null when no protocol is known yet and "" when ALPN was not used;
            // both come back as null, as does an UnsupportedOperationException.
            if (applicationProtocol == null || applicationProtocol.equals("")) {
                return null;
            }
        } catch (UnsupportedOperationException e) {
        }
        return applicationProtocol;
    }
}
