package unnamed;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

/**
 * Shared entry point for crypto engines. factory looks up an engine with the default provider
 * first and then with each installed provider in turn.
 */
public final class CryptoHolder {
    public static final CryptoHolder INSTANCE = new CryptoHolder();
    public final EngineLookup factory = new EngineLookup();

    private CryptoHolder() {
    }

    public static final class EngineLookup {
        /** Returns a MessageDigest for algorithm, or throws when no provider offers it. */
        public Object getMessageDigest(String algorithm) throws GeneralSecurityException {
            try {
                return MessageDigest.getInstance(algorithm);
            } catch (NoSuchAlgorithmException e) {
                // Some devices only register an algorithm with a named provider.
                for (Provider provider : Security.getProviders()) {
                    try {
                        return MessageDigest.getInstance(algorithm, provider);
                    } catch (GeneralSecurityException ignored) {
                    }
                }
                throw e;
            }
        }
    }
}
