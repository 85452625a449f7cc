package unnamed;

/**
 * Stand-in for androidx.webkit's Profile facade (the served
 * androidx.webkit keeps its glue library-internal; the program names it in its own package): a WebView
 * profile, which ProfileImpl wraps around the WebView's boundary profile.
 */
public interface Profile {
}
