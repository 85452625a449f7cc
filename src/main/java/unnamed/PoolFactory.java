package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Creates the objects of a pool when it has none to hand out: SHA-256 DigestHolders.
 */
public final class PoolFactory implements FactoryPools.Factory<DigestHolder> {
    public final int kind;

    public PoolFactory(int kind) {
        this.kind = kind;
    }

    /** Kind 21, the only one in use, makes a digest holder. */
    @Override
    public DigestHolder create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
