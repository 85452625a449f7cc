package unnamed;

import java.security.MessageDigest;

/**
 * The updater of options made with ConfigOption.of: such options change how a load runs but not
 * what it loads, so they add nothing to the cache key.
 */
public final class DefaultKeyUpdater implements KeyUpdater {
    public final int kind;

    public DefaultKeyUpdater(int kind) {
        this.kind = kind;
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {
    }
}
