/*
 * Extends UnsafeAccessor with boolean, byte, float and double access at raw offsets of a target
 * object. Booleans and bytes go through UnsafeAccess helpers chosen by the platform byte order,
 * with booleans stored as byte 1 or 0. Floats and doubles are moved as raw bit patterns through
 * the int and long accessors. Every method branches on variant, but both branches do the same
 * thing, so instances behave alike whatever their variant.
 */
package unnamed;

import sun.misc.Unsafe;

public final class MemoryAccessorVariant extends UnsafeAccessor {
    /**
     * Set per instance at construction; no method here gives it a different effect.
     */
    public final int variant;

    public MemoryAccessorVariant(Unsafe unsafe, int i) {
        super(unsafe);
        this.variant = i;
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        switch (this.variant) {
            case 0:
                // IS_BIG_ENDIAN picks the big- or little-endian helper; putBoolean uses the same
                // test, so a stored value reads back the same.
                return UnsafeAccess.IS_BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(target, offset) : UnsafeAccess.getBooleanLittleEndian(target, offset);
            default:
                return UnsafeAccess.IS_BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(target, offset) : UnsafeAccess.getBooleanLittleEndian(target, offset);
        }
    }

    @Override
    public final double getDouble(Object target, long offset) {
        switch (this.variant) {
            case 0:
                // Reads through getLong and longBitsToDouble, the inverse of putDouble: 1.0 is
                // stored as the bits 0x3FF0000000000000 and read back as 1.0.
                return Double.longBitsToDouble(getLong(target, offset));
            default:
                return Double.longBitsToDouble(getLong(target, offset));
        }
    }

    @Override
    public final float getFloat(Object target, long offset) {
        switch (this.variant) {
            case 0:
                return Float.intBitsToFloat(getInt(target, offset));
            default:
                return Float.intBitsToFloat(getInt(target, offset));
        }
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        switch (this.variant) {
            case 0:
                if (UnsafeAccess.IS_BIG_ENDIAN) {
                    // True is written as byte 1 and false as byte 0.
                    UnsafeAccess.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
                    return;
                }
            default:
                if (UnsafeAccess.IS_BIG_ENDIAN) {
                    UnsafeAccess.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
                    return;
                }
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        switch (this.variant) {
            case 0:
                if (UnsafeAccess.IS_BIG_ENDIAN) {
                    UnsafeAccess.putByteBigEndian(target, offset, value);
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, value);
                    return;
                }
            default:
                if (UnsafeAccess.IS_BIG_ENDIAN) {
                    UnsafeAccess.putByteBigEndian(target, offset, value);
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, value);
                    return;
                }
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        switch (this.variant) {
            case 0:
                putLong(target, offset, Double.doubleToLongBits(value));
                return;
            default:
                putLong(target, offset, Double.doubleToLongBits(value));
                return;
        }
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        switch (this.variant) {
            case 0:
                // putInt takes the value first and the target last, the reverse of the putLong
                // order used by putDouble; 1.0f goes in as 0x3F800000.
                putInt(Float.floatToIntBits(value), offset, target);
                return;
            default:
                putInt(Float.floatToIntBits(value), offset, target);
                return;
        }
    }

    @Override
    public final boolean supportsUnsafeByteBufferOperations() {
        switch (this.variant) {
            case 0:
                // Reports no support for unsafe ByteBuffer operations for any variant.
                return false;
            default:
                return false;
        }
    }
}
