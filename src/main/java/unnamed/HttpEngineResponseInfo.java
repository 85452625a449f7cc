package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.chromium.net.UrlResponseInfo;

/**
 * The response info of a request made through the platform HTTP engine wrapper: URL chain (the
 * last entry is the final URL), status, headers (a HeaderMap over the header entries), cache and
 * protocol facts, and the bytes received so far, which the request updates while it reads.
 */
public final class HttpEngineResponseInfo extends UrlResponseInfo {
    public final List<String> urlChain;
    public final int httpStatusCode;
    public final String httpStatusText;
    public final HeaderMap headers;
    public final boolean wasCached;
    public final String negotiatedProtocol;
    public final String proxyServer;
    public final AtomicLong receivedByteCount;

    public HttpEngineResponseInfo(List<String> urlChain, int httpStatusCode, String httpStatusText,
            List<Map.Entry<String, String>> headerEntries, boolean wasCached, String negotiatedProtocol,
            String proxyServer, long receivedByteCount) {
        this.urlChain = Collections.unmodifiableList(urlChain);
        this.httpStatusCode = httpStatusCode;
        this.httpStatusText = httpStatusText;
        this.headers = new HeaderMap(Collections.unmodifiableList(headerEntries));
        this.wasCached = wasCached;
        this.negotiatedProtocol = negotiatedProtocol;
        this.proxyServer = proxyServer;
        this.receivedByteCount = new AtomicLong(receivedByteCount);
    }

    /** The platform engine's response info as this one (the platform reports no proxy server). */
    public static HttpEngineResponseInfo wrap(android.net.http.UrlResponseInfo info) {
        return new HttpEngineResponseInfo(info.getUrlChain(), info.getHttpStatusCode(), info.getHttpStatusText(),
                info.getHeaders().getAsList(), info.wasCached(), info.getNegotiatedProtocol(), "",
                info.getReceivedByteCount());
    }

    public void setReceivedByteCount(long count) {
        receivedByteCount.set(count);
    }

    @Override
    public String getUrl() {
        return urlChain.get(urlChain.size() - 1);
    }

    @Override
    public List<String> getUrlChain() {
        return urlChain;
    }

    @Override
    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    @Override
    public String getHttpStatusText() {
        return httpStatusText;
    }

    @Override
    public List<Map.Entry<String, String>> getAllHeadersAsList() {
        return headers.getAsList();
    }

    @Override
    public Map<String, List<String>> getAllHeaders() {
        return headers.getAsMap();
    }

    @Override
    public boolean wasCached() {
        return wasCached;
    }

    @Override
    public String getNegotiatedProtocol() {
        return negotiatedProtocol;
    }

    @Override
    public String getProxyServer() {
        return proxyServer;
    }

    @Override
    public long getReceivedByteCount() {
        return receivedByteCount.get();
    }

    @Override
    public String toString() {
        return "HttpEngineResponseInfo[" + getUrl() + "]: urlChain = " + urlChain + ", httpStatus = "
                + httpStatusCode + " " + httpStatusText + ", headers = " + getAllHeadersAsList()
                + ", wasCached = " + wasCached + ", negotiatedProtocol = " + negotiatedProtocol
                + ", proxyServer= " + proxyServer + ", receivedByteCount = " + getReceivedByteCount();
    }
}
