/*
 * Immutable log-upload batch: two timestamps, client info, an optional source id and name, and the
 * events. equals and hashCode compare every field by value, treating null source fields as equal
 * only to null, while the quality tier is always the constant DEFAULT.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfoImpl clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;

    /**
     * clientInfo and logEvents must not be null, since equals and hashCode call them directly;
     * logSource and logSourceName may be null.
     */
    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfoImpl clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof LogRequest) {
            LogRequest other = (LogRequest) object;
            // The QualityTier check is always true, so every request counts as DEFAULT.
            if (this.requestTimeMs == other.requestTimeMs && this.requestUptimeMs == other.requestUptimeMs && this.clientInfo.equals(other.clientInfo) && (this.logSource == null ? other.logSource == null : this.logSource.equals(other.logSource)) && (this.logSourceName == null ? other.logSourceName == null : this.logSourceName.equals(other.logSourceName)) && this.logEvents.equals(other.logEvents) && QualityTier.DEFAULT.equals(QualityTier.DEFAULT)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        long l2 = this.requestTimeMs;
        long l3 = this.requestUptimeMs;
        // Each field is XORed into the running value and multiplied by 1000003; each long folds
        // its high word into its low word, and null fields count as 0, so equal requests always
        // hash alike.
        return (((((((int)(l2 ^ l2 >>> 32) ^ 1000003) * 1000003 ^ (int)(l3 >>> 32 ^ l3)) * 1000003 ^ this.clientInfo.hashCode()) * 1000003 ^ (this.logSource == null ? 0 : this.logSource.hashCode())) * 1000003 ^ (this.logSourceName == null ? 0 : this.logSourceName.hashCode())) * 1000003 ^ this.logEvents.hashCode()) * 1000003 ^ QualityTier.DEFAULT.hashCode();
    }

    @Override
    public String toString() {
        // The reported qosTier is always DEFAULT, matching equals and hashCode.
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + QualityTier.DEFAULT + "}";
    }
}
