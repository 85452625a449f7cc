package unnamed;

/**
 * Applies one key/value pair to preferences in one of the ways chosen by kind. Kind 0 writes value
 * under key and returns the result wrapped in a BlockingSingle; kind 2 tells whether key is stored;
 * kind 3 removes key (value is its typed key). Any other kind reads key through the value's
 * converter and falls back to value.
 */
public final class ConverterTask
        implements ValueMapper2 {

    public final int kind;
    public final CacheStore registry;
    public final Object value;
    public final String key;

    public ConverterTask(CacheStore registry, Object value, String key,
                         int kind) {
        this.kind = kind;
        this.registry = registry;
        this.value = value;
        this.key = key;
    }

    @Override
    public final Object apply(
            Object object) {

        switch (this.kind) {
            case 0: {
                // Writes go to the object returned by copy(), never to the argument itself.
                MutablePreferences updated = ((MutablePreferences) object).copy();

                String key = this.key;
                Object value = this.value;
                CacheStore registry = this.registry;

                // Lookup is by the exact runtime class of value, so a class with no registered
                // entry gets null here.
                ConverterEntry converter =
                        registry.codecs.get(value.getClass());
                if (converter == null) {
                    Logger3.throwIllegalArgument("Unsupported type: " + value.getClass().getSimpleName());
                    return null;

                } else {
                    // Both float-like cases go through ViewFinder2.createPreferenceKey, and a Double is
                    // narrowed to float. Any kind not listed is cast to Integer, so a non-Integer
                    // value there throws ClassCastException.
                    switch (converter.type.kind) {
                        case 18:
                            // Throws NullPointerException on a null key before anything is
                            // written. The float cases skip this check.
                            key.getClass();
                            updated.setInternal(
                                    new PreferenceKey(key),
                                    (Boolean) value);
                            break;
                        case 20:
                            key.getClass();
                            updated.setInternal(
                                    new PreferenceKey(key),
                                    (Long) value);
                            break;
                        case 22:
                            updated.setInternal(ViewFinder2.createPreferenceKey(key),
                                    (Float) value);
                            break;
                        case 25:
                            key.getClass();
                            updated.setInternal(
                                    new PreferenceKey(key),
                                    (String) value);
                            break;
                        case 26:
                            updated.setInternal(ViewFinder2.createPreferenceKey(key),
                                    ((Double) value).floatValue());
                            break;

                        default:

                            key.getClass();
                            updated.setInternal(
                                    new PreferenceKey(key),
                                    (Integer) value);
                            break;
                    }

                    return new BlockingSingle(1, updated);
                }
            }

            case 2:
                // Whether the preferences hold the key.
                return ((MutablePreferences) object).values.containsKey(new PreferenceKey(this.key));

            case 3: {
                // Removes the key from a copy of the preferences.
                MutablePreferences updated = ((MutablePreferences) object).copy();
                updated.remove(new PreferenceKey(this.key));
                return new BlockingSingle(1, updated);
            }

            default: {

                String key = this.key;
                Object value = this.value;
                CacheStore registry = this.registry;

                MutablePreferences prefs =
                        (MutablePreferences) object;

                ConverterEntry converter =
                        registry.codecs.get(value.getClass());

                if (converter == null) {
                    Logger3.throwIllegalArgument("Unsupported type: " + value.getClass().getSimpleName());
                    return null;

                } else {
                    // A null from the converter means nothing is stored, and the stored default
                    // value is returned instead.
                    Object result = converter.converter.apply(prefs, key);
                    if (result == null) {
                        result = value;
                    }

                    return result;
                }
            }
        }
    }
}
