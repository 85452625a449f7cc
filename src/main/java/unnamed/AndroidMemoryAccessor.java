/*
 * Routes reads and writes addressed by a target object and an offset. Boolean and byte accesses go
 * to one of two rm7 routines, chosen by the flag rm7.g. Float and double values pass through the
 * inherited field a as raw int and long bit patterns.
 */
package unnamed;

import sun.misc.Unsafe;

public final class AndroidMemoryAccessor
        extends z47 {
    public AndroidMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final boolean m(Object target, long offset) {
        // When rm7.g is set, the first rm7 routine handles the access, otherwise the second; the
        // two writers below split the same way and store a boolean as the byte 1 or 0.
        if (rm7.g) {
            return rm7.m(target, offset);
        }
        return rm7.n(target, offset);
    }

    @Override
    public final void e(Object target, long offset, boolean value) {
        if (rm7.g) {
            rm7.c(target, offset, (byte) (value ? 1 : 0));
            return;
        }
        rm7.d(target, offset, (byte) (value ? 1 : 0));
    }

    @Override
    public final void g(Object target, long offset, byte value) {
        if (rm7.g) {
            rm7.c(target, offset, value);
            return;
        }
        rm7.d(target, offset, value);
    }

    @Override
    public final float c(Object target, long offset) {
        // A float is read as its int bit pattern and converted back, so no numeric conversion
        // happens.
        return Float.intBitsToFloat(a.getInt(target, offset));
    }

    @Override
    public final void k(Object target, long offset, float value) {
        a.putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final double a(Object target, long offset) {
        return Double.longBitsToDouble(a.getLong(target, offset));
    }

    @Override
    public final void h(Object target, long offset, double value) {
        a.putLong(target, offset, Double.doubleToLongBits(value));
    }
}
