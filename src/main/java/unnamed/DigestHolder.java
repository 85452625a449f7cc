package unnamed;

import java.security.MessageDigest;

/** A reusable message digest, kept in a pool so that each key hash need not create one. */
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
