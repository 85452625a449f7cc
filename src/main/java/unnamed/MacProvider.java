package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Creates a Mac for an algorithm, from the given provider or, when null, the platform's choice. */
public interface MacProvider {
    Object getMacInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
