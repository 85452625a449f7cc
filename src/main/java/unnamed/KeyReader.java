package unnamed;

import java.security.GeneralSecurityException;

/** Reads a key back from its serialized form. */
public interface KeyReader {
    IconEditHelper parseKey(SerializedData serialization) throws GeneralSecurityException;
}
