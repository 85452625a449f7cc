/*
 * Holds DEFAULT_SPEC, an IndexedTuple built once at class load from PhenotypeFlags2.flagStore and
 * 11.
 */
package unnamed;

public final class ConstantsHolder2 {
    public static final IndexedTuple DEFAULT_SPEC;

    static {
        ServiceWrapper legacyFlagStore = PhenotypeFlags2.flagStore;
        DEFAULT_SPEC = new IndexedTuple(legacyFlagStore, 11);
    }
}
