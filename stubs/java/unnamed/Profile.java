package unnamed;

/**
 * Stand-in for androidx.webkit's Profile facade (androidx.webkit is not served): a WebView
 * profile, which ProfileImpl wraps around the WebView's boundary profile.
 */
public interface Profile {
}
