/*
 * Accessors for a record's numeric, string and flag values, plus setters for the enabled flag and
 * the retry count.
 */
package unnamed;

public interface PreferenceSnapshot {
    long getTimestamp();
	
	int getCount();
	
	int getVersion();
	
	String getToken();

    void setEnabled(boolean enabled);

    String getName();

    String getUrl();
	
	boolean isActive();
	
	boolean isReady();
	
	boolean isPending();

    long getExpiry();

    void setRetryCount(int i);

    String getLabel();

    String getRegion();
}
