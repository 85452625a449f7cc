package unnamed;

/**
 * Holds the shared MeasurementFlags2 instance (FlagProvider reads it before a second measurement
 * flag, so the flag class is loaded and its flags registered).
 */
public final class MeasurementFlags2Holder {
    public static final MeasurementFlags2Holder SUPPLIER = new MeasurementFlags2Holder(new MeasurementFlags2());
    public final ValueBox delegate;

    public MeasurementFlags2Holder(Object flags) {
        this.delegate = new ValueBox(flags);
    }
}
