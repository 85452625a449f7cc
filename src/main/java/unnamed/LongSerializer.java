/*
 * Stateless singleton serializer that reads and writes a value as a primitive long, described as
 * "kotlin.Long".
 */
package unnamed;

public final class LongSerializer implements KSerializer {

    public static final LongSerializer INSTANCE = new LongSerializer();

    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Long", LongKind.LONG);

    @Override
    public final Object deserialize(Decoder dec) {
        return dec.decodeLong();
    }

    @Override
    public final void serialize(ThemeColorController en, Object value) {
        // The cast goes through Number, so any boxed numeric value is accepted and narrowed to
        // long; a value that is not a Number throws ClassCastException.
        en.encodeLong(((Number) value).longValue());
    }

    @Override
    public final ClassDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
