package dramerex;

/** A WebView error worded by its own toString. */
public final class lq0 extends jq0 {
    public lq0(i71 code) {
        super(code);
    }
}
