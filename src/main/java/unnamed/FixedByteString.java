/*
 * A byte string with a fixed length of 47 bytes over the array held by the superclass; b checks
 * bounds before reading, c reads directly.
 */
package unnamed;

public final class FixedByteString extends ax7 {
   @Override
   public final byte b(int index) {
      // Bounds check against the fixed length of 47 bytes
      if ((47 - (index + 1) | index) < 0) {
         // Reached when the index is negative or 47 and above; for example, index 47 gives 47 - 48
         // = -1. This check picks the message.
         if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(StringUtil.withPrefix(index, "Index < 0: "));
         }
         throw new ArrayIndexOutOfBoundsException(StringUtil.withPrefixAndSuffix(index, "Index > length: ", ", 47"));
      }
      return this.b[index];
   }

   @Override
   public final byte c(int index) {
      return this.b[index];
   }

   @Override
   public final int d() {
      return 47;
   }

   public FixedByteString(byte[] bytes) {
      super(bytes);
   }
}
