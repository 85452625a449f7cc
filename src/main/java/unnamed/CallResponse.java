package unnamed;

import okhttp3.ResponseBody;

/**
 * The answer to one HTTP call: the request it answers, the status code and message, and the
 * body (null when the response has none). 2xx codes count as success.
 */
public final class CallResponse implements java.io.Closeable {
    public final CallRequest request;
    public final int code;
    public final String message;
    public final ResponseBody body;

    public CallResponse(CallRequest request, int code, String message, ResponseBody body) {
        this.request = request;
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public final boolean isSuccessful() {
        return this.code >= 200 && this.code < 300;
    }

    /** Closes the body, if there is one. */
    @Override
    public void close() {
        if (this.body != null) {
            this.body.close();
        }
    }

    @Override
    public String toString() {
        return "Response{code=" + this.code + ", message=" + this.message + "}";
    }
}
