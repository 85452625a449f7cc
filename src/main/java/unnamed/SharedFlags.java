package unnamed;

/**
 * The shared measurement flag group that SharedObjectSupplier hands out. Callers only make sure it
 * is loaded; the flag values themselves are read through FlagFactory.
 */
public final class SharedFlags {
}
