package unnamed;

/**
 * The measurement service side that answers an app's queries (its trigger URIs) through the core
 * it holds.
 */
public final class SessionOwner {
    public final MeasurementCore core;

    public SessionOwner(MeasurementCore core) {
        this.core = core;
    }
}
