package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * Makes a crypto engine for an algorithm, from the given provider or, with null, from the
 * default provider search.
 */
public interface KeyPairEngine {
    Object getCipher(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
