package unnamed;

import java.security.GeneralSecurityException;

/** Writes a key in its serialized form (KeyHolder). */
public interface ProtoKeySerializingFunction {
    KeyHolder serializeKey(IconEditHelper key) throws GeneralSecurityException;
}
