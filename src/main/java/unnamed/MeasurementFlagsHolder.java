package unnamed;

/**
 * Holds the shared MeasurementFlags instance (FlagProvider reads it before a measurement flag, so
 * the flag class is loaded and its flags registered).
 */
public final class MeasurementFlagsHolder {
    public static final MeasurementFlagsHolder SUPPLIER = new MeasurementFlagsHolder(new MeasurementFlags());
    public final ValueBox delegate;

    public MeasurementFlagsHolder(Object flags) {
        this.delegate = new ValueBox(flags);
    }
}
