package unnamed;

/**
 * The SDK configuration the app installs at start.
 */
public final class SdkConfigHolder {
    public static volatile ConfigFactory instance;

    private SdkConfigHolder() {
    }
}
