package unnamed;

/**
 * Stand-in for androidx.webkit's glue communicator (the served
 * androidx.webkit keeps its glue library-internal; the program names it in its own package): the factory of
 * the installed WebView's support-library entry points. No WebView APK glue can be loaded here,
 * so the factory is the incompatible-WebView one (TaskDispatcher), which refuses every entry
 * point.
 */
public final class WebkitAdapter {
    public static final WebViewFactoryBridge factory = new TaskDispatcher(0);
}
