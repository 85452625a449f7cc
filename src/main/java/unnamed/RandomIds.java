/*
 * Produces random 32-character lowercase hex tokens from 16 bytes of a shared SecureRandom.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.regex.Pattern;

public abstract class RandomIds {
    static {
        Pattern.compile("");
    }

    public static final Pattern emptyPattern = Pattern.compile("");
    public static final Object lock = new Object();
    public static final SecureRandom random = new SecureRandom();
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();

    public static String generateHexToken() {
        byte[] bytes = new byte[16];
        SecureRandom secureRandom = random;
        // Reads from the shared generator are serialized on the generator itself.
        synchronized (secureRandom) {
            secureRandom.nextBytes(bytes);
        }
        char[] chars = new char[32];
        for (int i = 0; i < 16; i++) {
            byte b = bytes[i];
            int index = i * 2;
            char[] digits = hexDigits;
            // Each byte gives two digits, high nibble first. The mask stops a negative byte from
            // sign-extending, so -85 (0xAB) maps to indices 10 and 11, giving "ab".
            chars[index] = digits[(b & 255) >>> 4];
            chars[index + 1] = digits[b & 15];
        }
        return new String(chars);
    }
}
