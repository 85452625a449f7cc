package unnamed;

import java.security.GeneralSecurityException;

/** Reads a key back from its serialized form. */
public interface ProtoKeyParsingFunction {
    IconEditHelper parseKey(KeySerializationBase serialization) throws GeneralSecurityException;
}
