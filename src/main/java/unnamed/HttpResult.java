package unnamed;

import java.net.URL;

/**
 * The answer to one HTTP request: its status code, where a redirect points, and how long the
 * server asked to wait before the next request.
 */
public final class HttpResult {
    public final int code;
    public final Object redirectUrl;
    public final long waitMillis;

    public HttpResult(int code, URL redirectUrl, long waitMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.waitMillis = waitMillis;
    }
}
