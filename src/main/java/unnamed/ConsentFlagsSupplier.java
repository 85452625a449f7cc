package unnamed;

/** The measurement consent flags as FlagSource reads them: INSTANCE's supplier holds the flags object. */
public final class ConsentFlagsSupplier {
    public static final ConsentFlagsSupplier INSTANCE = new ConsentFlagsSupplier();
    public final ValueHolder3 supplier = new ValueHolder3(new ConsentFlagsImpl());
}
