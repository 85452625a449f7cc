/*
 * All four fields are fixed at construction, and apply does the work. It looks up a CodecPair in
 * the store's codecs by the runtime class of value, so value must be non-null or getClass throws.
 * Kind 0 returns a BlockingSingle wrapping an edited copy of the preferences, or null when no
 * codec matches. Other kinds return the codec's stored value, the given value when nothing is
 * stored, or null when no codec matches.
 */
package unnamed;

/**
 * Maps preferences through the store's codec for the value's class. Kind 0 copies the
 * preferences and stores the value under the key; any other kind reads the value for the key,
 * falling back to the given value.
 */
public final class ValueMapper implements ValueFunction, ValueMapper2 {

    public final int kind;
    public final PreferenceStore2 owner;
    public final Object value;
    public final String key;

    public ValueMapper(PreferenceStore2 preferenceStore2, Object obj, String str, int i) {
        this.kind = i;
        owner = preferenceStore2;
        value = obj;
        key = str;
    }

    /** The same mapping, under ValueFunction's name (the read path's map step). */
    @Override
    public final Object invoke(Object obj) {
        // invoke delegates to apply, so both interfaces give the same result.
        return apply(obj);
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object result = null;
        String name = key;
        Object raw = value;
        PreferenceStore2 store = owner;
        MutablePreferences preferences = (MutablePreferences) obj;

        switch (i) {
            case 0: {
                // Only the copy is written, so the incoming preferences are left unchanged.
                MutablePreferences mutable = preferences.copy();
                CodecPair codec = (CodecPair) store.codecs.get(raw.getClass());
                if (codec != null) {
                    // The codec's type code picks the typed setter. Code 11 stores a Double as a
                    // float (2.5 becomes 2.5f), and any unlisted code assumes an Integer, so a
                    // value of another class throws ClassCastException.
                    switch (codec.type.type) {
                        case 3: {
                            mutable.set(new PreferenceKey(name), (Boolean) raw);
                            break;
                        }
                        case 5: {
                            mutable.set(new PreferenceKey(name), (Long) raw);
                            break;
                        }
                        case 7: {
                            mutable.set(new PreferenceKey(name), (Float) raw);
                            break;
                        }
                        case 10: {
                            mutable.set(new PreferenceKey(name), (String) raw);
                            break;
                        }
                        case 11: {
                            mutable.set(new PreferenceKey(name), ((Double) raw).floatValue());
                            break;
                        }
                        default: {
                            mutable.set(new PreferenceKey(name), (Integer) raw);
                            break;
                        }
                    }
                    // The edited copy is returned wrapped in a BlockingSingle of kind 1.
                    result = new BlockingSingle(1, mutable);
                } else {
                    // No codec for the class: the type is logged, for example "Unsupported type:
                    // Foo", and null is returned.
                    String message = "Unsupported type: ".concat(raw.getClass().getSimpleName());
                    ErrorReporter5.log(message);
                }
                return result;
            }
            default: {
                CodecPair codec = (CodecPair) store.codecs.get(raw.getClass());
                if (codec != null) {
                    // A null read, such as for a key that was never written, falls back to the
                    // given value.
                    result = codec.read(preferences, name);
                    if (result == null) {
                        result = raw;
                    }
                } else {
                    String message = "Unsupported type: ".concat(raw.getClass().getSimpleName());
                    ErrorReporter5.log(message);
                }
                return result;
            }
        }
    }
}
