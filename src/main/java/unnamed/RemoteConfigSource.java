package unnamed;

/**
 * Where the ads code reads the ads config in force. It starts as the built-in default config;
 * the callers name the one shared instance and its getter in several ways.
 */
public final class RemoteConfigSource {
    public static final RemoteConfigSource instance = new RemoteConfigSource();

    public volatile DnaAdsConfig config = DnaAdsConfig.getDefaultConfig();

    public final DnaAdsConfig current() {
        return config;
    }

    public final DnaAdsConfig getConfig() {
        return current();
    }

    public final DnaAdsConfig get() {
        return current();
    }

    public final DnaAdsConfig snapshot() {
        return current();
    }
}
