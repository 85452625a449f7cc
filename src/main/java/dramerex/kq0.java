package dramerex;

/** A WebView error with a cause c() and an optional message d(). */
public final class kq0 extends jq0 {
    private final Object cause;
    private final String message;

    public kq0(i71 code, Object cause, String message) {
        super(code);
        this.cause = cause;
        this.message = message;
    }

    public final Object c() {
        return cause;
    }

    public final String d() {
        return message;
    }
}
