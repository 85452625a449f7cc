/*
 * Implements MemoryAccessor on top of an Unsafe instance. Byte and boolean access goes to
 * UnsafeAccess helpers chosen by IS_BIG_ENDIAN. Float and double values are moved as their raw int
 * and long bit patterns through Unsafe.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * A memory accessor that uses {@code sun.misc.Unsafe}; byte and boolean access picks the
 * byte-order specific variant.
 */
@SuppressWarnings({"SunApi", "restriction"})
public final class UnsafeMemoryAccessor4 extends MemoryAccessor {

  public UnsafeMemoryAccessor4(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public final void putByte(Object target, long offset, byte value) {
    if (UnsafeAccess.IS_BIG_ENDIAN ) {
      UnsafeAccess.putByteBigEndian(target, offset, value);
    } else {
      UnsafeAccess.putByteLittleEndian(target, offset, value);
    }
  }

  @Override
  public final boolean getBoolean(Object target, long offset) {
    return UnsafeAccess.IS_BIG_ENDIAN
        ? UnsafeAccess.getBooleanBigEndian(target, offset)
        : UnsafeAccess.getBooleanLittleEndian(target, offset);
  }

  @Override
  public final void putBoolean(Object target, long offset, boolean value) {
    if (UnsafeAccess.IS_BIG_ENDIAN ) {
      // A boolean is stored as a single byte: 1 for true, 0 for false.
      UnsafeAccess.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
    } else {
      UnsafeAccess.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
    }
  }

  @Override
  public final float getFloat(Object target, long offset) {
    return Float.intBitsToFloat(unsafe.getInt(target, offset));
  }

  @Override
  public final void putFloat(Object target, long offset, float value) {
    // Float.floatToIntBits maps every NaN to one canonical pattern, so NaN payloads are not kept;
    // 1.0f is written as 0x3F800000.
    unsafe.putInt(target, offset, Float.floatToIntBits(value));
  }

  @Override
  public final double getDouble(Object target, long offset) {
    return Double.longBitsToDouble(unsafe.getLong(target, offset));
  }

  @Override
  public final void putDouble(Object target, long offset, double value) {
    unsafe.putLong(target, offset, Double.doubleToLongBits(value));
  }
}
