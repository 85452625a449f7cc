/*
 * Holds the ASCII bytes of "-bin", a shared logger and a byte-array suffix test.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class HeaderUtils {
  public static final byte[] BINARY_HEADER_SUFFIX = "-bin".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
  public static final Logger logger = Logger.getLogger(HeaderUtils.class.getName());

  public static boolean endsWith(byte[] bArr, byte[] bArr2) {
    // This is the offset where the suffix would start. For example, 7 bytes checked against 4
    // gives 3, and indices 3 to 6 are compared; a negative offset means the suffix is longer than
    // the array.
    int length = bArr.length - bArr2.length;
    if (length < 0) {
      return false;
    }
    for (int i = length; i < bArr.length; i++) {
      if (bArr[i] != bArr2[i - length]) {
        return false;
      }
    }
    return true;
  }
}
