/*
 * Pairs a MessageDigest with one RefreshIntervalPolicy made per wrapper; getProvider() returns
 * that same policy every call, never touching the digest.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestWrapper implements Provider2 {
    public final MessageDigest digest;
    public final RefreshIntervalPolicy result = new RefreshIntervalPolicy();

    public DigestWrapper(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final RefreshIntervalPolicy getProvider() {
        return this.result;
    }
}
