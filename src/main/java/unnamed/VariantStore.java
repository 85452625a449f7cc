/*
 * Caches the ads config parsed from the last raw key string and records the config's variant name
 * as a user property. resolveVariant reuses the cached config when the key repeats and parses keys
 * it has not seen. A blank key or a failed parse falls back to the default config. The fields are
 * volatile, so other threads read the latest values.
 */
package unnamed;

public final class VariantStore {
    public final ConfigStorage prefs;
    public volatile String variantKey;
    public volatile DnaAdsConfig variant = DnaAdsConfig.getDefaultConfig();
    public volatile boolean hasVariant = false;

    public VariantStore(ConfigStorage prefs) {
        this.prefs = prefs;
    }

    public final void persistVariant(DnaAdsConfig variant) {
        String key;
        ConfigStorage prefs = this.prefs;
        key = variant.variantName;
        // The unlocked check skips the lock when the name is blank or already stored. The check is
        // repeated under the lock, so two threads cannot both set the same name.
        if (key != null && !key.trim().isEmpty() && !key.equals(prefs.variantName)) {
            synchronized (prefs) {
                if (!key.equals(prefs.variantName)) {
                    // prefs.variantName is stored only when setUserProperty reports success, so a
                    // failed call is tried again on the next persist.
                    if (DefaultHolder3.DEFAULT.setUserProperty("ads_variant", key))
                        prefs.variantName = key;
                }
            }
        }
    }

    public final DnaAdsConfig resolveVariant(String rawKey) {
        if (rawKey == null || rawKey.trim().isEmpty()) {
            variantKey = null;
            variant = DnaAdsConfig.getDefaultConfig();
            hasVariant = false;
        } else if (rawKey.equals(variantKey)) {
            boolean had = hasVariant;
            DnaAdsConfig current = variant;
            if (had) persistVariant(current);
            return current;
        } else {
            try {
                DnaAdsConfig state = DnaAdsConfig.parse(rawKey);
                variantKey = rawKey;
                variant = state;
                hasVariant = true;
                persistVariant(state);
                return state;
            } catch (RuntimeException ignored) {
                // Keeping the failing key makes later calls with the same key skip the parse.
                variantKey = rawKey;
                variant = DnaAdsConfig.getDefaultConfig();
                hasVariant = false;
            }
        }
        return variant;
    }

}
