/*
 * Named option holding a non-empty key, a value and a KeyUpdater encoder. Equality and hash depend
 * on the key alone, so two options with the same key but different values are equal.
 */
package unnamed;

import android.text.TextUtils;

public final class ConfigOption {
    public static final DefaultKeyUpdater DEFAULT_CODEC;
    public final String key;
    public final Object value;
    public final KeyUpdater encoder;

    public volatile byte[] keyBytes;

    static {
        DEFAULT_CODEC = new DefaultKeyUpdater(8);
    }

    public ConfigOption(final String s, final Object value, final KeyUpdater encoder) {
        if (!TextUtils.isEmpty((CharSequence)s)) {
            this.key = s;
            this.value = value;
            this.encoder = encoder;
            return;
        }
        // A null or empty key is rejected through Logger3; the throw null is reached only if that
        // call returns.
        Logger3.throwIllegalArgument("Must not be null or empty");
        throw null;
    }

    /**
     * of takes the value first and the key second, and always uses the shared default codec.
     */
    public static ConfigOption of(final Object o, final String s) {
        return new ConfigOption(s, o, ConfigOption.DEFAULT_CODEC);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof ConfigOption) {
            return this.key.equals(((ConfigOption)o).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return ConcatHelpers.appendTwo(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
