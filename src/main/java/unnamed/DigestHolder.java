package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/** A reusable message digest, kept in a pool so that each key hash need not create one. */
public final class DigestHolder implements FactoryPools.Poolable {
    public final MessageDigest digest;
    public final StateVerifier verifier = StateVerifier.newInstance();

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public StateVerifier getVerifier() {
        return verifier;
    }
}
