package unnamed;

/** The measurement sdk flags as FlagSource reads them: INSTANCE's supplier holds the flags object. */
public final class SdkFlagsSupplier {
    public static final SdkFlagsSupplier INSTANCE = new SdkFlagsSupplier();
    public final ValueHolder3 supplier = new ValueHolder3(new SdkFlagsImpl());
}
