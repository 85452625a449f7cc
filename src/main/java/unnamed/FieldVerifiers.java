package unnamed;

/**
 * The range checks of StatusMessage's enum fields in its message info: kind has the wire numbers
 * 0 to 4 and state 0 to 5 (as its getters map them); for mode no value list is known, so every
 * non-negative number is accepted.
 */
public final class FieldVerifiers {
    public static final RangeChecker KIND = number -> number >= 0 && number <= 4;
    public static final RangeChecker MODE = number -> number >= 0;
    public static final RangeChecker STATE = number -> number >= 0 && number <= 5;

    private FieldVerifiers() {
    }
}
