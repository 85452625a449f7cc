/*
 * Mutable set of request fields. Time updates overwrite only timestamp, and retryCount starts at
 * -1.
 */
package unnamed;

public final class RequestRecord implements TimeListener {

    public long timestamp;
    public String label = "";
    public int status = 0;
    public long expiresAt;
    public long lastUpdated;
    public int priority;
    public int retryCount = -1;

    @Override  
    public void onTimeUpdate(long value) {
        timestamp = value;
    }
}
