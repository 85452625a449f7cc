/*
 * Keeps a fixed reference byte array; apply ignores its first argument and returns the second only
 * when it matches the reference.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.BiFunction;

public final class ByteArrayMerger implements BiFunction {
    public final byte[] reference;

    public ByteArrayMerger(byte[] reference) {
        this.reference = reference;
    }

    @Override
    public final Object apply(Object obj1, Object obj2) {
       byte[] anotherArray = (byte[]) obj2;

      // The match is by content, so an equal copy is returned as the caller's own array.
      if (Arrays.equals(anotherArray, this.reference)) {
        return anotherArray;
      }
      return this.reference;
    }
}
