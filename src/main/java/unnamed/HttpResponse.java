package unnamed;

/**
 * The answer to a service call: the raw HTTP response and the converted body (null when the
 * call failed).
 */
public final class HttpResponse {
    public final okhttp3.Response raw;
    public final Object body;

    public HttpResponse(okhttp3.Response raw, Object body) {
        this.raw = raw;
        this.body = body;
    }
}
