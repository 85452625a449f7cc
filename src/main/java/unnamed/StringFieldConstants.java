/*
 * Holds one shared dramerex.xf1 constant built with STRING for both kinds.
 */
package unnamed;

public abstract class StringFieldConstants {
    public static final dramerex.xf1 STRING_FIELD = new dramerex.xf1(dramerex.ff3.STRING, dramerex.ff3.STRING, "");
}
