/*
 * Holds method-handle fields. The no-argument constructor zeroes the kind and the long target, and
 * type is always null.
 */
package unnamed;

import java.lang.invoke.MethodType;

public class MethodHandleImpl {
    protected final int handleKind;
    protected final long artFieldOrMethod;
    private MethodType nominalType;
    private MethodHandleImpl cachedSpreadInvoker;
    private final MethodType type = null;

    public MethodHandleImpl() {
        this.handleKind = 0;
        this.artFieldOrMethod = 0;
    }
}
