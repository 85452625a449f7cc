package unnamed;

/**
 * Stand-in for the measurement SDK's storage behind its config store (CacheStore's measurement
 * role): it holds the database the store reads; no measurement database is opened here.
 */
public final class MeasurementStorage {
    public Database database;
}
