package unnamed;

/**
 * How PreferenceStore2 stores one value class: type is the writer code ValueMapper switches on
 * (3 Boolean, 5 Long, 7 Float, 10 String, 11 Double stored as a float, 14 Integer) and reader the
 * matching reader code (4, 6, 8, 13, 12, 15). read returns the stored value in the value class,
 * or null when the key is missing or holds another type.
 */
public final class CodecPair {
    public final LifecycleEvent type;
    public final LifecycleEvent reader;

    public CodecPair(LifecycleEvent type, LifecycleEvent reader) {
        this.type = type;
        this.reader = reader;
    }

    public final Object read(MutablePreferences preferences, String name) {
        Object stored = preferences.get3(new PreferenceKey(name));
        if (stored == null) {
            return null;
        }
        switch (this.reader.type) {
            case 4:
                return stored instanceof Boolean ? stored : null;
            case 6:
                return stored instanceof Long ? stored : null;
            case 8:
                return stored instanceof Float ? stored : null;
            case 12:
                // Doubles are written as floats.
                return stored instanceof Number ? Double.valueOf(((Number) stored).doubleValue()) : null;
            case 13:
                return stored instanceof String ? stored : null;
            default:
                return stored instanceof Integer ? stored : null;
        }
    }

    /**
     * The value class's value written as text (a preference edited as a string), or null when
     * the text does not parse as that class.
     */
    public final Object decode(MutablePreferences preferences, String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        try {
            switch (this.reader.type) {
                case 4:
                    if ("true".equalsIgnoreCase(trimmed) || "false".equalsIgnoreCase(trimmed)) {
                        return Boolean.valueOf(trimmed);
                    }
                    return null;
                case 6:
                    return Long.valueOf(trimmed);
                case 8:
                    return Float.valueOf(trimmed);
                case 12:
                    return Double.valueOf(trimmed);
                case 13:
                    return text;
                default:
                    return Integer.valueOf(trimmed);
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
