/*
 * Holds an AES key spec with the cipher's block size and a checked IV size. The constructor goes
 * on only when AppUtils2.isFipsBuild(2) returns true; otherwise it reports an error and throws.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCtrKey {
    public static final CipherHolder CIPHER_HOLDER = new CipherHolder(0);
    public final int blockSize;
    public final int ivSize;
    public final SecretKeySpec keySpec;

    public AesCtrKey(byte[] key, int i) {
        if (AppUtils2.isFipsBuild(2)) {
            AesKeySizes.validate(key.length);
            this.keySpec = new SecretKeySpec(key, "AES");
            // The block size is read from the shared cipher kept in CIPHER_HOLDER, not from a
            // constant.
            int blockSize = ((Cipher) CIPHER_HOLDER.get()).getBlockSize();
            this.blockSize = blockSize;
            // The IV must be from 12 bytes up to one block; with AES's 16-byte block, sizes 12 to
            // 16 are accepted.
            if (i < 12 || i > blockSize) {
                ErrorReporter5.report("invalid IV size");
                throw null;
            }
            this.ivSize = i;
            return;
        }
        ErrorReporter5.report("Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
        throw null;
    }
}
