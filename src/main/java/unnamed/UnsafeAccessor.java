package unnamed;

import sun.misc.Unsafe;

/**
 * Reads and writes fields of an object at a raw offset through Unsafe. Int and long access go
 * straight to Unsafe; subclasses decide how booleans, floats and doubles are stored (and may read
 * single bytes by alignment), and whether direct byte-buffer access is offered.
 */
public abstract class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public final int getInt(Object target, long offset) {
        return this.unsafe.getInt(target, offset);
    }

    /** Value first, as every caller passes it. */
    public final void putInt(int value, long offset, Object target) {
        this.unsafe.putInt(target, offset, value);
    }

    public final long getLong(Object target, long offset) {
        return this.unsafe.getLong(target, offset);
    }

    public final void putLong(Object target, long offset, long value) {
        this.unsafe.putLong(target, offset, value);
    }

    public abstract boolean getBoolean(Object target, long offset);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract float getFloat(Object target, long offset);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDouble(Object target, long offset);

    public abstract void putDouble(Object target, long offset, double value);

    public byte getByte(Object target, long offset) {
        return this.unsafe.getByte(target, offset);
    }

    public void putByte(Object target, long offset, byte value) {
        this.unsafe.putByte(target, offset, value);
    }

    /** Whether direct (off-heap) buffers may be read through Unsafe; an accessor without Unsafe can't. */
    public boolean supportsUnsafeByteBufferOperations() {
        return this.unsafe != null;
    }

    /** Whether multi-byte values may be read at any offset; unknown, so no by default. */
    public boolean isUnalignedAccessSupported() {
        return false;
    }
}
