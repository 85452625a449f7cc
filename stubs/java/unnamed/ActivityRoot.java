package unnamed;

/**
 * Stand-in for the consent SDK's form script environment (the form WebView's JS side), one of the
 * parts ConsentComponents keeps. No consent form is loaded here, so it carries nothing.
 */
public final class ActivityRoot {
}
