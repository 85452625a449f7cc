/*
 * A ValueSupplier2 that never returns a value: get throws an IoParseException carrying the stored
 * message.
 */
package unnamed;

public final class ThrowingValue implements ValueSupplier2 {
    public final int kind;
    public final String message;

    public ThrowingValue(String message, int type) {
        this.kind = type;
        this.message = message;
    }

    @Override
    public final Object get() {
        String string = message;
        // Every kind, including values outside 0 to 2, ends in the same exception with the same
        // message.
        switch (kind) {
            case 0:
                throw new IoParseException(string);
            case 1:
                throw new IoParseException(string);
            case 2:
                throw new IoParseException(string);
        }
        throw new IoParseException(string);
    }
}
