package unnamed;

/**
 * A registered key type: its type URL, the primitive (or key proto) class it stands for and the
 * kind of key material it holds.
 */
public class TypedKeyBase {
    public final String typeUrl;
    public final Class primitiveClass;
    public final ValueType valueType;

    public TypedKeyBase(String typeUrl, Class primitiveClass, ValueType valueType) {
        this.typeUrl = typeUrl;
        this.primitiveClass = primitiveClass;
        this.valueType = valueType;
    }

    @Override
    public String toString() {
        return typeUrl;
    }
}
