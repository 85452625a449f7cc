package unnamed;

/**
 * A preference held in memory for one key: subclasses parse its stored text, give its default,
 * and keep the current value; the provider gives access to where it is stored.
 */
public abstract class BasePreference {
    public final String key;
    public final LazyCacheProvider provider;

    public BasePreference(String key, LazyCacheProvider provider) {
        this.key = key;
        this.provider = provider;
    }

    public abstract Object parseValue(String text);

    public abstract Object getDefaultValue();

    public abstract Object castValue(Object value);

    public abstract Object getValue();

    /** The current value, as the flag readers ask for it. */
    public final Object get() {
        return getValue();
    }

    public abstract void setValue(Object value);

    /**
     * Takes a stored text: its parsed value, or the default when there is none.
     */
    public final void load(String text) {
        setValue(castValue(text == null ? getDefaultValue() : parseValue(text)));
    }
}
