/*
 * Reads and writes primitives at raw offsets inside objects. Byte and boolean access goes through
 * MemoryAccessHelper, which picks the direct or fallback routine on each call by its fastPath
 * flag. Floats and doubles move as their int and long bit patterns through the Unsafe held by the
 * superclass.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor3 extends UnsafeMemoryAccessor {
   public UnsafeMemoryAccessor3(Unsafe unsafe) {
      super(unsafe);
   }

   @Override
   public final void putByte(Object target, long offset, byte value) {
      if (MemoryAccessHelper.fastPath) {
         MemoryAccessHelper.putByteDirect(target, offset, value);
      } else {
         MemoryAccessHelper.putByteFallback(target, offset, value);
      }
   }

   @Override
   public final boolean getBoolean(Object target, long offset) {
      return MemoryAccessHelper.fastPath ? MemoryAccessHelper.getBooleanDirect(target, offset) : MemoryAccessHelper.getBooleanFallback(target, offset);
   }

   @Override
   public final void putBoolean(Object target, long offset, boolean value) {
      if (MemoryAccessHelper.fastPath) {
         // A boolean is stored as the byte 1 for true and 0 for false.
         MemoryAccessHelper.putByteDirect(target, offset, value ? (byte)1 : 0);
      } else {
         MemoryAccessHelper.putByteFallback(target, offset, value ? (byte)1 : 0);
      }
   }

   @Override
   public final float getFloat(Object target, long offset) {
      return Float.intBitsToFloat(super.unsafe.getInt(target, offset));
   }

   @Override
   public final void putFloat(Object target, long offset, float value) {
      // floatToIntBits maps every NaN to one canonical bit pattern, so a stored NaN may not keep
      // its original payload; doubles behave the same way through doubleToLongBits.
      int bits = Float.floatToIntBits(value);
      super.unsafe.putInt(target, offset, bits);
   }

   @Override
   public final double getDouble(Object target, long offset) {
      return Double.longBitsToDouble(super.unsafe.getLong(target, offset));
   }

   @Override
   public final void putDouble(Object target, long offset, double value) {
      long bits = Double.doubleToLongBits(value);
      super.unsafe.putLong(target, offset, bits);
   }
}
