package unnamed;

/**
 * The description of a map field's entries: the kinds of its keys and values and the value an
 * entry holds by default (EmptyValues.EMPTY: text keys and values, empty by default).
 */
public final class EntrySpec {
    public final ValueType keyType;
    public final ValueType valueType;
    public final Object defaultValue;

    public EntrySpec(ValueType keyType, ValueType valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
