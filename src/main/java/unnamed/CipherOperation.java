/*
 * Declares one byte-array operation selected by an int, letting cipher, key, padding and buffer
 * exceptions from the Java crypto API propagate to the caller.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public interface CipherOperation {
    byte[] doFinal2(int what, byte[] arg) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException;
}
