package unnamed;

/**
 * One row of app_usage: an app launch (appKey) at timestamp, from the given source. An id of 0
 * is stored as NULL, so the row gets a new id.
 */
public final class AppUsageEntity {
    public String appKey;
    public long timestamp;
    public int source;
    public long id;

    public AppUsageEntity() {
    }
}
