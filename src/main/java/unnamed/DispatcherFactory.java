package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * Makes one kind of crypto engine (cipher, MAC, digest, key factory, key agreement) for an
 * algorithm, from the given provider or, with a null provider, from the platform's default.
 */
public interface DispatcherFactory {
    Object createInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
