/*
 * An object-field compare-and-swap that retries while the field still holds the expected value and
 * fails only once the field changes.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCasHelper {
    public static boolean casObjectField(Unsafe unsafe, ObjectHolder target, long l, Object obj, Object value) {
        do {
            if (unsafe.compareAndSwapObject(target, l, obj, value)) {
                return true;
            }
        } while (unsafe.getObject(target, l) == obj);
        return false;
    }
}
