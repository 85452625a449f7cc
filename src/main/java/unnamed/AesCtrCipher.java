/*
 * Holds an AES key spec plus IV and block sizes for CTR mode. Construction aborts unless
 * AppUtils2.isFipsBuild(2) returns true, the key length passes validation, and the IV size fits
 * the cipher's block.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCtrCipher {
    /**
     * Shared cache whose Cipher supplies the block size that bounds the IV.
     */
    public static final CipherCache cipherHolder = new CipherCache(0);
    public final SecretKeySpec keySpec;
    public final int ivSize;
    public final int blockSize;

    public AesCtrCipher(byte[] keyValue, int ivSize) {
        if (!AppUtils2.isFipsBuild(2)) {
            AppLogger.fail("Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
            throw null;
        }
        KeySizeChecks.validateAesKeySize(keyValue.length);
        this.keySpec = new SecretKeySpec(keyValue, "AES");
        this.blockSize = ((Cipher) cipherHolder.get()).getBlockSize();
        // AES blocks are 16 bytes, so only IV sizes from 12 to 16 are accepted.
        if (ivSize < 12 || ivSize > this.blockSize) {
            AppLogger.fail("invalid IV size");
            throw null;
        }
        this.ivSize = ivSize;
    }
}
