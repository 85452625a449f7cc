/*
 * Holds one shared constant whose value argument is an empty string.
 */
package unnamed;

public abstract class EmptyStringConstants {
    public static final dramerex.xf1 EMPTY_STRING = new dramerex.xf1(
            dramerex.ff3.STRING, dramerex.ff3.STRING, "");
}
