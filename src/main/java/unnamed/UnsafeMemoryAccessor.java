/*
 * Memory accessor over sun.misc.Unsafe that reads and writes booleans and bytes through
 * UnsafeHelper and sends floats and doubles through the int and long accessors as raw bits. Every
 * method acts the same for every variant, and NATIVE_ENABLED chooses the direct or the safe byte
 * path on each call.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    /**
     * Stored and switched on, but both branches of every switch run the same code.
     */
    public final int variant;

    public UnsafeMemoryAccessor(Unsafe unsafe, int variant) {
        super(unsafe);
        this.variant = variant;
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        switch (this.variant) {
            case 0:
                // Any nonzero byte reads as true, so 2 or -1 count as true, not just 1.
                return UnsafeHelper.NATIVE_ENABLED ? UnsafeHelper.getByteDirect(target, offset) != 0 : UnsafeHelper.getByteSafe(target, offset) != 0;
            default:
                return UnsafeHelper.NATIVE_ENABLED ? UnsafeHelper.getByteDirect(target, offset) != 0 : UnsafeHelper.getByteSafe(target, offset) != 0;
        }
    }

    @Override
    public final byte getByte(Object target, long offset) {
        switch (this.variant) {
            case 0:
                return UnsafeHelper.NATIVE_ENABLED ? UnsafeHelper.getByteDirect(target, offset) : UnsafeHelper.getByteSafe(target, offset);
            default:
                return UnsafeHelper.NATIVE_ENABLED ? UnsafeHelper.getByteDirect(target, offset) : UnsafeHelper.getByteSafe(target, offset);
        }
    }

    @Override
    public final double getDouble(Object target, long offset) {
        switch (this.variant) {
            case 0:
                // Keeps the 64 bits unchanged, so a stored long of 4607182418800017408
                // (0x3FF0000000000000) reads back as 1.0.
                return Double.longBitsToDouble(this.getLong(target, offset));
            default:
                return Double.longBitsToDouble(this.getLong(target, offset));
        }
    }

    @Override
    public final float getFloat(Object target, long offset) {
        switch (this.variant) {
            case 0:
                return Float.intBitsToFloat(this.getInt(target, offset));
            default:
                return Float.intBitsToFloat(this.getInt(target, offset));
        }
    }

    @Override
    public final boolean isUnalignedAccessSupported() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        switch (this.variant) {
            case 0:
                if (UnsafeHelper.NATIVE_ENABLED) {
                    // True is stored as 1 and false as 0, which getBoolean reads back as true and
                    // false.
                    UnsafeHelper.putByteDirect(target, offset, (byte)(value ? 1 : 0));
                } else {
                    UnsafeHelper.putByteSafe(target, offset, (byte)(value ? 1 : 0));
                }

                return;
            default:
                if (UnsafeHelper.NATIVE_ENABLED) {
                    UnsafeHelper.putByteDirect(target, offset, (byte)(value ? 1 : 0));
                } else {
                    UnsafeHelper.putByteSafe(target, offset, (byte)(value ? 1 : 0));
                }

        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        switch (this.variant) {
            case 0:
                // doubleToLongBits folds every NaN into one canonical bit pattern before putLong
                // writes it, so NaN payloads are not kept.
                this.putLong(target, offset, Double.doubleToLongBits(value));
                return;
            default:
                this.putLong(target, offset, Double.doubleToLongBits(value));
        }
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        switch (this.variant) {
            case 0:
                // floatToIntBits folds every NaN into one canonical pattern before the int write,
                // just as putDouble does for doubles.
                this.putInt(Float.floatToIntBits(value), offset, target);
                return;
            default:
                this.putInt(Float.floatToIntBits(value), offset, target);
        }
    }
}
