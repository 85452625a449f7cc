package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * Gets a crypto engine instance for an algorithm, from the given provider or, when it is null,
 * from the preferred one.
 */
public interface EngineFactory {
    Object createInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
