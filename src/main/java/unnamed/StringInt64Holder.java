/*
 * Holds one shared PairSchema pairing ScalarType.STRING with ScalarType.INT64, built once at class
 * initialisation.
 */
package unnamed;

public abstract class StringInt64Holder {
    public static final PairSchema stringInt64Schema;

    static {
        ScalarType STRING = ScalarType.STRING;
        ScalarType INT64 = ScalarType.INT64;
        stringInt64Schema = new PairSchema(
                STRING,
                INT64);
    }
}
