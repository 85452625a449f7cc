package dramerex;

/** An error of the ad WebView; a() is its code. GlanceUtils.getErrorMessage words each subtype. */
public abstract class jq0 {
    private final i71 code;

    public jq0(i71 code) {
        this.code = code;
    }

    public final i71 a() {
        return code;
    }
}
