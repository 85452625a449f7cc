/*
 * Declares offset-based field access (reading a list, storing an object and zeroing a field), with
 * two shared static implementations.
 */
package unnamed;

import java.util.List;

public abstract class MemoryAccessor {
    public static final DirectMemoryAccessor directAccessor = new DirectMemoryAccessor();
    public static final RepeatedFieldHelper safeAccessor = new RepeatedFieldHelper();

    public abstract List getList(Object obj, long j);

    public abstract void putObject(long j, Object obj, Object obj2);

    public abstract void zeroField(Object obj, long j);
}
