package unnamed;

public final class VariantStore {
    public final ConfigStorage prefs;
    public volatile String variantKey;
    public volatile RemoteConfigState variant = RemoteConfigState.DEFAULT;
    public volatile boolean hasVariant = false;

    public VariantStore(ConfigStorage prefs) {
        this.prefs = prefs;
    }

    public final void persistVariant(RemoteConfigState variant) {
        String key;
        ConfigStorage prefs = this.prefs;
        key = variant.variantName;
        // Blank names are never persisted. The outer check avoids locking when the name is
        // unchanged.
        if (key != null && !key.trim().isEmpty() && !key.equals(prefs.variantName)) {
            synchronized (prefs) {
                // Rechecked under the lock so concurrent callers write only once.
                if (!key.equals(prefs.variantName)) {
                    // The cached name is updated only on a successful write, so a failed write is
                    // retried on the next call.
                    if (DefaultHolder3.DEFAULT.writeString("ads_variant", key))
                        prefs.variantName = key;
                }
            }
        }
    }

    public final RemoteConfigState resolveVariant(String rawKey) {
        // A null or blank key resets to DEFAULT.
        if (rawKey == null || rawKey.trim().isEmpty()) {
            variantKey = null;
            variant = RemoteConfigState.DEFAULT;
            hasVariant = false;
        } else if (rawKey.equals(variantKey)) {
            boolean had = hasVariant;
            RemoteConfigState current = variant;
            if (had) persistVariant(current);
            return current;
        } else {
            try {
                RemoteConfigState state = RemoteConfigState.parse(rawKey);
                variantKey = rawKey;
                variant = state;
                hasVariant = true;
                persistVariant(state);
                return state;
            } catch (RuntimeException ignored) {
                // The bad key is remembered with DEFAULT, so the same key is not parsed again.
                variantKey = rawKey;
                variant = RemoteConfigState.DEFAULT;
                hasVariant = false;
            }
        }
        return variant;
    }

}
