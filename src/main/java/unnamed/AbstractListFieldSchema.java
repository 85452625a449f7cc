/*
 * Declares operations on a list-valued field located in a target object by a long offset, plus two
 * shared implementation instances.
 */
package unnamed;

import java.util.List;

public abstract class AbstractListFieldSchema {
    // Shared instances of the two implementations.
    public static final yj3 a = new yj3();
    public static final zj3 b = new zj3();

    public abstract void a(Object target, long offset);

    public abstract void b(long offset, Object target, Object source);

    public abstract List c(Object target, long offset);
}
