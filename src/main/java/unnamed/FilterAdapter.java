/*
 * Guava Function over a handler's boolean tests. Kind 0 casts the input to sa2, every other kind
 * to ga2, and the result is boxed.
 */
package unnamed;

public final class FilterAdapter implements com.google.common.base.Function {
    public final int kind;
    public final dramerex.ms2 handler;

    public FilterAdapter(dramerex.ms2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        dramerex.ms2 handler = this.handler;

        switch (kind) {
            case 0:
                return Boolean.valueOf(handler.a((dramerex.sa2) obj));
            default:
                return Boolean.valueOf(handler.a((dramerex.ga2) obj));
        }
    }
}
