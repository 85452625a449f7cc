package unnamed;

/**
 * Stand-in for the traffic record of Cronet's Java implementation (cronet-fallback, not served):
 * the URL, how many URLs the request went through and how many reads it made.
 */
public final class CronetTrafficInfo {
    /** Where a request's traffic records go. */
    public interface Logger {
        void logTrafficInfo(long requestInfo, CronetTrafficInfo info);
    }

    public final String url;
    public final int urlCount;
    public final int readCount;

    public CronetTrafficInfo(String url, int urlCount, int readCount) {
        this.url = url;
        this.urlCount = urlCount;
        this.readCount = readCount;
    }
}
