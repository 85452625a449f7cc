/*
 * Static helpers that each throw at once, so callers can raise a specific exception type with a
 * built message in one call; none returns normally.
 */
package unnamed;

public final class ErrorThrower implements ErrorSink {
    public static void throwBrokenReference() throws BrokenReferenceException {
        throw new BrokenReferenceException();
    }

    /**
     * i only sizes the StringBuilder's initial capacity; i2 is the negative size reported in the
     * message.
     */
    public static void throwNegativeSize(int i, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append("serialized size must be non-negative, was ");
        sb.append(i2);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwNoSuchMessage() throws InvalidWireTypeException {
        throw new InvalidWireTypeException();
    }

    /**
     * obj must be non-null, since its toString is called to build the message.
     */
    public static void throwNullSubfield(int i, Object obj) {
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + obj.toString());
    }

    public static void throwIllegalState(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static void throwIllegalStateWithCause(String str, Throwable cause) {
        throw new IllegalStateException(str, cause);
    }

    public static void throwInvalidInput(String str) throws InvalidUtf8Exception {
        throw new InvalidUtf8Exception(str);
    }

    /**
     * Throws an Error rather than an exception, so ordinary catch (Exception) blocks will not stop
     * it.
     */
    public static void throwAssertion(String str, Throwable cause) {
        throw new AssertionError(str, cause);
    }

    public static void throwParseFailure(String str) throws DecodeException {
        throw new DecodeException(str);
    }
}
