package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor5 extends UnsafeAccessor {

    @Override
    public final boolean getBoolean(Object target, long offset) {
        // Reads use the same aligned or unaligned helper that writes use.
        if (MemoryHelper.aligned) {
            return MemoryHelper.getBooleanAligned(target, offset);
        }
        return MemoryHelper.getBooleanUnaligned(target, offset);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        // A boolean is stored as one byte, 1 for true and 0 for false.
        if (MemoryHelper.aligned) {
            MemoryHelper.putByteAligned(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            MemoryHelper.putByteUnaligned(target, offset, value ? (byte) 1 : (byte) 0);
        }

    }

    @Override
    public final float getFloat(Object target, long offset) {
        return Float.intBitsToFloat(unsafe.getInt(target, offset));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        // floatToIntBits turns every NaN into one canonical bit pattern, so NaN payloads are not
        // kept. Reads take the raw bits back.
        int bits = Float.floatToIntBits(value);
        unsafe.putInt(target, offset, bits);
    }

    @Override
    public final double getDouble(Object target, long offset) {
        return Double.longBitsToDouble(unsafe.getLong(target, offset));
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        // The same canonical NaN rule applies as in putFloat.
        long bits = Double.doubleToLongBits(value);
        unsafe.putLong(target, offset, bits);
    }

    public UnsafeMemoryAccessor5(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (MemoryHelper.aligned) {
            MemoryHelper.putByteAligned(target, offset, value);
        } else {
            MemoryHelper.putByteUnaligned(target, offset, value);
        }

    }
}
