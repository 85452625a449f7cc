package unnamed;

import java.security.GeneralSecurityException;

/** Writes a key as its serialized form (type URL, key bytes, material type, prefix). */
public interface KeyWriter {
    KeyHolder exportKey(IconEditHelper key) throws GeneralSecurityException;
}
