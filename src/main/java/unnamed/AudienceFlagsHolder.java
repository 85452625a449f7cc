package unnamed;

/**
 * Holds the shared AudienceFlags instance (FlagProvider reads it before a measurement audience
 * flag, so the flag class is loaded and its flags registered).
 */
public final class AudienceFlagsHolder {
    public static final AudienceFlagsHolder SUPPLIER = new AudienceFlagsHolder(new AudienceFlags());
    public final ValueBox delegate;

    public AudienceFlagsHolder(Object flags) {
        this.delegate = new ValueBox(flags);
    }
}
