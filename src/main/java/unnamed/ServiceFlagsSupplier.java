package unnamed;

/** The measurement service flags as FlagSource reads them: INSTANCE's supplier holds the flags object. */
public final class ServiceFlagsSupplier {
    public static final ServiceFlagsSupplier INSTANCE = new ServiceFlagsSupplier();
    public final ValueHolder3 supplier = new ValueHolder3(new ServiceFlagsImpl());
}
