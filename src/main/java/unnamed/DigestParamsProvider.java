package unnamed;

import java.security.GeneralSecurityException;

/** Checks a signature over some data; a bad signature throws. */
public interface DigestParamsProvider {
    void verify(byte[] signature, byte[] data) throws GeneralSecurityException;
}
