/*
 * Gives each thread its own Mac, built on that thread's first get() from the algorithm name in
 * macParams.extra and the key in macParams.value. A Mac is not thread-safe, so it is not shared
 * across threads. Any GeneralSecurityException from creating or initializing it is rethrown as
 * IllegalStateException.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacThreadLocal extends ThreadLocal<Mac> {

    // Algorithm name and key used to create each thread's Mac.
    public final MacKeyParams macParams;

    public MacThreadLocal(MacKeyParams macParams) {
        this.macParams = macParams;
    }

    @Override
    public final Mac initialValue() {
        MacKeyParams params = this.macParams;
        try {
            String algorithm = (String) params.extra;
            Mac mac = com.google.crypto.tink.subtle.EngineFactory.MAC.getInstance(algorithm);
            mac.init((SecretKeySpec) params.value);
            return mac;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
