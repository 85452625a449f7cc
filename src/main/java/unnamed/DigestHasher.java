/*
 * Pairs a MessageDigest with a RefreshScheduler created per instance, which getData hands out as
 * the provider's data.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHasher implements DataProvider {
    public final RefreshScheduler state;
    public final MessageDigest digest;

    public DigestHasher(MessageDigest messageDigest) {
        this.state = new RefreshScheduler();
        this.digest = messageDigest;
    }

    @Override
    public final RefreshScheduler getData() {
        return state;
    }
}
