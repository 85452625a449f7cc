package unnamed;

/**
 * Base of the number-parsing helpers: plain decimal parsing shared by the subclasses.
 */
public abstract class ParserBase {
    /** The decimal int in s (an optional sign, then digits), or null when s is not one. */
    public static Integer parse(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(s, 10);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
