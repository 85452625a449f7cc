package dramerex;

/** Fixed error messages; a() gives the text. */
public enum pi0 {
    INTERNAL_ERROR("Internal error."),
    WEB_VIEW_DESTROYED_ERROR("The WebView was destroyed.");

    private final String message;

    pi0(String message) {
        this.message = message;
    }

    public final String a() {
        return message;
    }
}
