package dramerex;

import java.util.Map;

/**
 * A fetched web response as UiUtils.buildWebResponse hands it to a WebView: status code, reason
 * phrase, headers and an optional body.
 */
public final class xw0 {
    public final int a;
    public final String b;
    public final Map<String, String> c;
    public final Body d;

    public xw0(int status, String reason, Map<String, String> headers, Body body) {
        this.a = status;
        this.b = reason;
        this.c = headers;
        this.d = body;
    }

    /** The response body's bytes. */
    public static final class Body {
        public final byte[] a;

        public Body(byte[] bytes) {
            this.a = bytes;
        }
    }
}
