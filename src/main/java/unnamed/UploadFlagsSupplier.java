package unnamed;

/** The measurement upload flags as FlagSource reads them: INSTANCE's supplier holds the flags object. */
public final class UploadFlagsSupplier {
    public static final UploadFlagsSupplier INSTANCE = new UploadFlagsSupplier();
    public final ValueHolder3 supplier = new ValueHolder3(new UploadFlagsImpl());
}
