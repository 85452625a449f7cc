package unnamed;

/**
 * Stand-in for androidx.webkit's MULTI_PROFILE feature (the served
 * androidx.webkit keeps its glue library-internal; the program names it in its own package). The
 * platform has no profile API, and this build has no WebView APK whose support library could add
 * it, so the feature is never supported.
 */
public final class ProfileFeature extends FeatureFlag {
    public static final ProfileFeature PROFILES = new ProfileFeature();

    public ProfileFeature() {
        super("MULTI_PROFILE", "MULTI_PROFILE");
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    /** What a caller of an unsupported feature throws. */
    public static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
