/*
 * Looks up a ProtoEnum by its number in the byNumber map and turns a missing entry into an
 * exception, which rethrowUnchecked throws on without wrapping or declaring it.
 */
package unnamed;

public final class EnumValueLookup {

    public static dramerex.ProtoEnum forNumber(int value) {
        try {
            dramerex.ProtoEnum result = (dramerex.ProtoEnum) dramerex.ProtoEnum.byNumber().get(value);
            if (result == null) {
                throw new Exception("Invalid for value enum " + EnumValueLookup.class.getName() + ": " + value);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
