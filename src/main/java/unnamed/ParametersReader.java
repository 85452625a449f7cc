package unnamed;

import java.security.GeneralSecurityException;

/** Reads key parameters back from their serialized key template. */
public interface ParametersReader {
    KeyParameters parseParameters(MultiTypeHolder serialization) throws GeneralSecurityException;
}
