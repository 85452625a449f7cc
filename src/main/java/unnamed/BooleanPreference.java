/*
 * Boolean preference built on BasePreference. Stored text is parsed with Boolean.parseBoolean, so
 * anything except a case-insensitive "true" reads as false. The current value sits in a volatile
 * field that getValue and setValue exchange in boxed form.
 */
package unnamed;

public final class BooleanPreference extends BasePreference {
    public final boolean defaultValue;
    public volatile boolean cachedValue;

    public BooleanPreference(String str, LazyCacheProvider lazyCacheProvider, boolean z) {
        super(str, lazyCacheProvider);
        this.defaultValue = z;
    }

    @Override
    public final Object parseValue(String str) {
        return Boolean.valueOf(Boolean.parseBoolean(str));
    }

    @Override
    public final Object getDefaultValue() {
        return Boolean.valueOf(this.defaultValue);
    }

    @Override
    public final Object castValue(Object obj) {
        return (Boolean) obj;
    }

    @Override
    public final Object getValue() {
        return this.cachedValue;
    }

    @Override
    public final void setValue(Object obj) {
        // Unboxing a null argument throws NullPointerException.
        this.cachedValue = (Boolean) obj;
    }
}
