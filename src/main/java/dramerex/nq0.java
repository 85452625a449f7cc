package dramerex;

/** A WebView error whose message is c(). */
public final class nq0 extends jq0 {
    private final String message;

    public nq0(i71 code, String message) {
        super(code);
        this.message = message;
    }

    public final String c() {
        return message;
    }
}
