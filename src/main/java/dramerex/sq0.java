package dramerex;

/** The WebView was destroyed before it finished. */
public final class sq0 extends jq0 {
    public sq0() {
        super(i71.WEB_VIEW_ERROR);
    }
}
