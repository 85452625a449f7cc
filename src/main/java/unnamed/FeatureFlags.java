package unnamed;

public final class FeatureFlags {
    /**
     * Boolean flag in the shared flag store, keyed by a numeric id.
     */
    public static final BooleanPreference FEATURE_FLAG = ServerTokenHolder.CONFIG.createBoolean("45752928", false);

    public static boolean isEnabled() {
        return (Boolean) FEATURE_FLAG.getValue();
    }
}
