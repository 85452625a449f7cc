package dramerex;

/** A WebView error described by its cause c(). */
public final class mq0 extends jq0 {
    private final Object cause;

    public mq0(i71 code, Object cause) {
        super(code);
        this.cause = cause;
    }

    public final Object c() {
        return cause;
    }
}
