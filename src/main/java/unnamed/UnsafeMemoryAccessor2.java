/*
 * Memory accessor that sends byte and boolean access to PlatformFlags, choosing the primary or
 * secondary routine by PlatformFlags.primaryAccess on each call. Float and double access are built
 * on the int and long accessors of MemoryAccessor2 through bit conversions. No method's result
 * depends on mode, and isAvailable reports false.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * {@link MemoryAccessor2} implementation using {@link Unsafe}.
 */

public final class UnsafeMemoryAccessor2 extends MemoryAccessor2 {
    public final int mode;

    public UnsafeMemoryAccessor2(Unsafe _unsafe, int mode) {
        super(_unsafe);
        this.mode = mode;
    }

    @Override
    public void putByte(Object target, long offset, byte value) {
        if (mode == 0) {
            if (PlatformFlags.primaryAccess) {
                PlatformFlags.putBytePrimary(target, offset, value);
            } else {
                PlatformFlags.putByteSecondary(target, offset, value);
            }
        } else if (PlatformFlags.primaryAccess) {
            PlatformFlags.putBytePrimary(target, offset, value);
        } else {
            PlatformFlags.putByteSecondary(target, offset, value);
        }
    }
    @Override
    public double getDouble(Object target, long offset) {
        // Reads 64 bits with getLong and reinterprets them as a double without numeric conversion;
        // bits 0x3FF0000000000000 give 1.0.
        return mode == 0 ? Double.longBitsToDouble(getLong(target, offset)) : Double.longBitsToDouble(getLong(target, offset));
    }

    @Override
    public float getFloat(Object target, long offset) {
        return mode == 0 ? Float.intBitsToFloat(getInt(target, offset)) : Float.intBitsToFloat(getInt(target, offset));
    }

    @Override
    public void putDouble(Object target, long offset, double value) {
        if (mode == 0) {
            // doubleToLongBits maps every NaN to one canonical pattern before it is stored.
            putLong(target, offset, Double.doubleToLongBits(value));
        } else {
            putLong(target, offset, Double.doubleToLongBits(value));
        }
    }

    @Override
    public void putFloat(Object target, long offset, float value) {
        if (mode == 0) {
            putInt(Float.floatToIntBits(value), offset, target);
        } else {
            putInt(Float.floatToIntBits(value), offset, target);
        }
    }

    @Override
    public boolean getBoolean(Object target, long offset) {
        // The routine is chosen by PlatformFlags.primaryAccess, read again on each call.
        return mode == 0 ? PlatformFlags.primaryAccess ? PlatformFlags.getBooleanPrimary(target, offset) : PlatformFlags.getBooleanSecondary(target, offset) : PlatformFlags.primaryAccess ? PlatformFlags.getBooleanPrimary(target, offset) : PlatformFlags.getBooleanSecondary(target, offset);
    }

    @Override
    public void putBoolean(Object target, long offset, boolean value) {
        if (mode == 0) {
            if (PlatformFlags.primaryAccess) {
                // true is stored as byte 1 and false as byte 0.
                PlatformFlags.putBytePrimary(target, offset, (byte) (value ? 1 : 0));
            } else {
                PlatformFlags.putByteSecondary(target, offset, (byte) (value ? 1 : 0));
            }
        } else if (PlatformFlags.primaryAccess) {
            PlatformFlags.putBytePrimary(target, offset, (byte) (value ? 1 : 0));
        } else {
            PlatformFlags.putByteSecondary(target, offset, (byte) (value ? 1 : 0));
        }
    }

    @Override
    public boolean isAvailable() {
        // Reports unavailable whatever mode holds.
        if (mode == 0) {
            return false;
        }
        return false;
    }
}
