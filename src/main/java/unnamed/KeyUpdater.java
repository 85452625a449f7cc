package unnamed;

import java.security.MessageDigest;

/**
 * Feeds an option's key and value into a cache key digest (Options.updateDigest calls it for each
 * option set explicitly).
 */
public interface KeyUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest digest);
}
