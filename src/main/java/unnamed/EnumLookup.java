/*
 * Maps a number to a dramerex.d1 value through the map returned by d1.a(), and rethrows a miss or
 * any lookup failure unchecked.
 */
package unnamed;

public final class EnumLookup {
    public static dramerex.d1 fromNumber(int number) {
        try {
            dramerex.d1 value = (dramerex.d1) dramerex.d1.a().get(number);
            if (value == null) {
                throw new Exception("Invalid value for enum " + EnumLookup.class.getName() + ": " + number);
            }
            return value;
        } catch (Throwable $ex) {
            throw rethrow($ex);
        }
    }
    /**
     * The generic cast lets a checked exception escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable $ex) throws T { throw (T) $ex; }
}
