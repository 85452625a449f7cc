/*
 * Behaves as a stateless value: every instance equals every other, all share one hash code taken
 * from the class object, and toString gives Hashing.murmur3_128(0). The declared seed is 0.
 */
package unnamed;

import java.io.Serializable;

public final class Murmur3_128HashFunction extends AppHelpers implements Serializable {
   public static final int DEFAULT_SEED;
   private static final long serialVersionUID = 0L;

   static {
      DEFAULT_SEED = 0;
      Object theme = Defaults3.defaultTheme;
   }

   public Murmur3_128HashFunction() {
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof Murmur3_128HashFunction) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Murmur3_128HashFunction.class.hashCode();
   }

   @Override
   public String toString() {
      return "Hashing.murmur3_128(0)";
   }
}
