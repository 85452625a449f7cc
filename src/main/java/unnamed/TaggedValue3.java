package unnamed;

/**
 * Immutable bundle of a value, a type and a name.
 */
public final class TaggedValue3 {
    public final Object payload;
    public final int type;
    public final String name;

    /**
     * The parameter order is type, payload, name, unlike the field order.
     */
    public TaggedValue3(int type, Object payload, String name) {
        this.payload = payload;
        this.type = type;
        this.name = name;
    }
}
