package unnamed;

/**
 * A small value holder several callers share: a client's settings pair one with their looper
 * (MainLooperHolder.registry), a purchase flow keeps one on its parameters (StringWrapper.proto),
 * and buildKey names the cache entry that holds when a rewarded slot of a theme was last shown.
 */
public final class ProtoFieldB {

    public static String buildKey(ThemeApplyResult theme, FeatureInfo feature) {
        String themeId = theme == null ? null : theme.themeId;
        return "reward_last_" + (themeId == null ? "" : themeId) + "_" + feature.key;
    }
}
