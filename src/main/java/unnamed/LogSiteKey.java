package unnamed;

/**
 * Identifies one logging call site, used as a key for per-site state. Implementations must
 * define equals and hashCode.
 */
public interface LogSiteKey {
}
