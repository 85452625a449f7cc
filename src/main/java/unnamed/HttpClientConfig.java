/*
 * Collects settings for an HTTP client, with defaults filled in at construction: redirects and
 * retries on, default authenticators and DNS settings, the platform socket factory, default
 * protocols, connection specs, pinner and hostname verifier, three timeouts of 10000 and a minimum
 * WebSocket message size of 1024. Field initializers run first, then the constructor body assigns
 * the rest.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientConfig {
    /**
     * Stays null, like cache, trustManager, proxySelector and sslSocketFactory, until a caller
     * sets it.
     */
    public CertificateChainCleaner certificateChainCleaner;
    public ActionCallback cache;
    public X509TrustManager trustManager;
    public Dispatcher dispatcher = new Dispatcher(24);
    public ConnectionPool connectionPool = new ConnectionPool(5, 5L);
    /**
     * Both interceptor lists start empty; the references are final, so callers add to these lists
     * rather than replace them.
     */
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public EventListenerFactory eventListenerFactory = new EventListenerFactory(12);
    public boolean followRedirects = true;
    public Authenticator authenticator = Authenticator.DEFAULT;
    public boolean followSslRedirects = true;
    public boolean retryOnConnectionFailure = true;
    public ClientSettings dns = ClientSettings.DEFAULT;
    public ProxySelector proxySelector;
    public Authenticator proxyAuthenticator = Authenticator.PROXY_DEFAULT;
    public Authenticator proxyAuthenticatorDefault;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier;
    public CertificatePinner certificatePinner;
    public List protocols;
    public List connectionSpecs;
    /**
     * pingInterval is never assigned here and so stays 0.
     */
    public int pingInterval;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public long minWebSocketMessageSize;

    public HttpClientConfig() {
        Authenticator defaultAuthenticator = Authenticator.DEFAULT;
        this.proxyAuthenticatorDefault = defaultAuthenticator;
        this.socketFactory = SocketFactory.getDefault();
        this.connectionSpecs = DefaultConstants.CONNECTION_SPECS;
        this.protocols = DefaultConstants.PROTOCOLS;
        this.certificatePinner = CertificatePinner.DEFAULT;
        this.hostnameVerifier = HostnameVerifier.DEFAULT;
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.minWebSocketMessageSize = 1024L;
    }
}
