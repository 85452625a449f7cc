/*
 * Plugs Jetty ALPN into TLS setup through reflection. The constructor receives static put, get and
 * remove methods plus two interface classes, and every call invokes those methods with a null
 * target and the socket. configureTlsExtensions registers a dynamic proxy for the socket, backed
 * by a ProtocolSelectionHandler that holds the advertised protocol ids. After the handshake,
 * getSelectedProtocol reads the handler back from that registration, and afterHandshake removes
 * the registration.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.Provider;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.net.ssl.SSLSocket;

public final class AlpnPlatform extends TlsPlatform {
    public final Class providerClass;
    public final Method getMethod;
    public final Method putMethod;
    public final Method removeMethod;
    public final Class sslSocketClass;

    public AlpnPlatform(Method putMethod, Method getMethod, Method removeMethod, Class sslSocketClass, Class providerClass, Provider provider) {
        super(provider);
        this.putMethod = putMethod;
        this.getMethod = getMethod;
        this.removeMethod = removeMethod;
        this.sslSocketClass = sslSocketClass;
        this.providerClass = providerClass;
    }

    @Override
    public final void afterHandshake(SSLSocket socket) {
        try {
            // A failure inside the ALPN remove call is only logged at FINE, so closing out the
            // handshake never throws for it.
            this.removeMethod.invoke(null, socket);
        } catch (IllegalAccessException e) {
            throw new AssertionError();
        } catch (InvocationTargetException e) {
            TlsPlatform.logger.log(Level.FINE, "Failed to remove SSLSocket from Jetty ALPN", e);
        }
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        // Builds the list of ids to advertise, leaving HTTP/1.0 out; for example [HTTP_1_0,
        // HTTP_1_1] yields only the HTTP/1.1 id.
        ArrayList arrayList = new ArrayList(protocols.size());
        int size = protocols.size();
        for (int i = 0; i < size; i++) {
            HttpProtocol protocol = (HttpProtocol) protocols.get(i);
            if (protocol != HttpProtocol.HTTP_1_0) {
                arrayList.add(protocol.protocolId);
            }
        }
        try {
            // The proxy implements both supplied interface classes, so the ALPN library can call
            // it as either. Every call on it lands in the ProtocolSelectionHandler, which later
            // holds the negotiation outcome.
            this.putMethod.invoke(null, new Object[]{socket, Proxy.newProxyInstance(TlsPlatform.class.getClassLoader(), new Class[]{this.sslSocketClass, this.providerClass}, new ProtocolSelectionHandler(arrayList))});
        } catch (InvocationTargetException e) {
            ErrorReporter.propagate(e);
        } catch (IllegalAccessException e2) {
            ErrorReporter.propagate(e2);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        try {
            // The object stored for the socket is the proxy registered in configureTlsExtensions;
            // unwrapping its invocation handler gives access to the recorded result.
            ProtocolSelectionHandler protocolSelectionHandler = (ProtocolSelectionHandler) Proxy.getInvocationHandler(this.getMethod.invoke(null, new Object[]{socket}));
            // Returns null when the peer was marked unsupported and the chosen id when one was
            // recorded. If neither was set, the callback never ran, so it logs that and returns
            // null.
            if (protocolSelectionHandler.unsupported || protocolSelectionHandler.selectedProtocol != null) {
                return protocolSelectionHandler.unsupported ? null : protocolSelectionHandler.selectedProtocol;
            }
            TlsPlatform.logger.log(Level.INFO, "ALPN callback dropped: SPDY and HTTP/2 are disabled. Is alpn-boot on the boot class path?");
            return null;
        } catch (IllegalAccessException e) {
            throw new AssertionError();
        } catch (InvocationTargetException e2) {
            throw new AssertionError();
        }
    }

    @Override
    public final int getTlsExtensionType() {
        return 1;
    }
}
