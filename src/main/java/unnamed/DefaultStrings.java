/*
 * Holds one shared xf1 constant of STRING type with an empty value.
 */
package unnamed;

public abstract class DefaultStrings {
    public static final dramerex.xf1 EMPTY_STRING_VALUE = new dramerex.xf1(dramerex.ff3.STRING, dramerex.ff3.STRING, "");
}
