/*
 * Holds one static dramerex.xf1 constant built from ff3.STRING, ff3.MESSAGE and tr2.p().
 */
package unnamed;

public abstract class SchemaConstants {
    public static final dramerex.xf1 SCHEMA = new dramerex.xf1(
        dramerex.ff3.STRING,
        dramerex.ff3.MESSAGE,
        dramerex.tr2.p());
}
