package unnamed;

/**
 * Request parameters for a consent update; debugSettings is attached only in debug builds.
 */
public final class ParamsHolder {
    public final int kind;
    public final boolean underAge;
    public Object debugSettings;

    public ParamsHolder(int kind, boolean underAge) {
        this.kind = kind;
        this.underAge = underAge;
    }
}
