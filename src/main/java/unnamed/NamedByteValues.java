/*
 * Holds a name and a lock-free set of byte-array values in field b, which holds a single byte[]
 * until a second distinct value arrives and a byte[][] after that. addValue grows the set by
 * copy-on-write plus compare-and-swap through Unsafe, at the field offset found in the static
 * initializer. compareTo orders the object by its name against a String argument.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public final class NamedByteValues implements Comparable {
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(NamedByteValues.class, Object.class,
            "b");
    public static final long VALUE_OFFSET;
    public final String name;
    /** Either a single byte[] or a byte[][]; looked up by name for atomic updates. */
    public volatile Object b;

    static {
        try {
            // The offset of b is needed for the Unsafe compare-and-swap; any reflection failure is
            // rethrown unchecked, so class initialization fails.
            VALUE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(NamedByteValues.class.getDeclaredField("b"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public NamedByteValues(String name, byte[] value) {
        this.name = name;
        this.b = value;
    }

    /** Adds the value unless an equal one is already present, retrying on concurrent updates. */
    public final void addValue(byte[] value) {
        // i carries over between retries, so elements already compared are not checked again; this
        // relies on the array only ever growing by appending, which is the only change addValue
        // makes.
        int i = 0;
        retry: while (true) {
            Object current = this.b;
            byte[][] updated;
            if (!(current instanceof byte[])) {
                byte[][] values = (byte[][]) current;
                int length;
                while (true) {
                    length = values.length;
                    if (i >= length) {
                        break;
                    }
                    // Duplicates are matched by content through Arrays.equals, not by identity.
                    if (Arrays.equals(value, values[i])) {
                        return;
                    }
                    i++;
                }
                // Copy-on-write: a new array one slot longer is built, so readers holding the old
                // array never see it change.
                updated = Arrays.copyOf(values, length + 1);
                updated[length] = value;
            } else {
                byte[] single = (byte[]) current;
                if (Arrays.equals(value, single)) {
                    return;
                }
                // A second distinct value turns the single byte[] into a two-element byte[][];
                // setting i = 1 records that index 0 has already been compared.
                updated = new byte[2][];
                updated[0] = single;
                i = 1;
                updated[1] = value;
            }
            AtomicReferenceFieldUpdater updater = UPDATER;
            while (true) {
                updater.getClass();
                Unsafe unsafe = UnsafeAccess.UNSAFE;
                long offset = VALUE_OFFSET;
                // The swap succeeds only if b still holds the value read at the top; if b has
                // since changed, the whole attempt restarts from the new value.
                if (unsafe.compareAndSwapObject(this, offset, current, updated)) {
                    break;
                }
                if (unsafe.getObjectVolatile(this, offset) != current) {
                    continue retry;
                }
            }
            return;
        }
    }

    @Override
    public final int compareTo(Object o) {
        return name.compareTo((String) o);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
