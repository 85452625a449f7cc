package unnamed;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * TLS extensions of an OpenSSLSocketImpl class (PreferencesSerializer.openSslAdapter), reached by
 * reflection: session tickets, SNI host name and the ALPN protocols (length-prefixed names).
 */
public final class ReflectiveSocketAdapter implements AlpnTransport {
    public final Class<?> sslSocketClass;
    public final Method setUseSessionTickets;
    public final Method setHostname;
    public final Method getAlpnSelectedProtocol;
    public final Method setAlpnProtocols;

    public ReflectiveSocketAdapter(Class<?> sslSocketClass) throws NoSuchMethodException {
        this.sslSocketClass = sslSocketClass;
        this.setUseSessionTickets = sslSocketClass.getDeclaredMethod("setUseSessionTickets", boolean.class);
        this.setHostname = sslSocketClass.getMethod("setHostname", String.class);
        this.getAlpnSelectedProtocol = sslSocketClass.getMethod("getAlpnSelectedProtocol");
        this.setAlpnProtocols = sslSocketClass.getMethod("setAlpnProtocols", byte[].class);
    }

    @Override
    public boolean isAvailable() {
        return AdEventListener.isDalvik();
    }

    @Override
    public boolean isSupported(SSLSocket sslSocket) {
        return this.sslSocketClass.isInstance(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        if (!isSupported(sslSocket)) {
            return null;
        }
        try {
            byte[] alpn = (byte[]) this.getAlpnSelectedProtocol.invoke(sslSocket);
            return alpn != null ? new String(alpn, StandardCharsets.UTF_8) : null;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            // A socket whose SSL state is already freed has no protocol.
            Throwable cause = e.getCause();
            if (cause instanceof NullPointerException && "ssl == null".equals(cause.getMessage())) {
                return null;
            }
            throw new AssertionError(e);
        }
    }

    @Override
    public void configureProtocols(SSLSocket sslSocket, String hostName, List protocolList) {
        if (!isSupported(sslSocket)) {
            return;
        }
        try {
            this.setUseSessionTickets.invoke(sslSocket, true);
            if (hostName != null) {
                this.setHostname.invoke(sslSocket, hostName);
            }
            ByteArrayOutputStream alpn = new ByteArrayOutputStream();
            for (Object name : AdEventListener.protocolNames(protocolList)) {
                byte[] bytes = ((String) name).getBytes(StandardCharsets.UTF_8);
                alpn.write(bytes.length);
                alpn.write(bytes, 0, bytes.length);
            }
            this.setAlpnProtocols.invoke(sslSocket, alpn.toByteArray());
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }
}
