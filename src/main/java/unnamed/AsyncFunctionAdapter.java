/*
 * Adapts an owner object to the AsyncFunction interface, so the owner's overloaded a method can
 * run as an async step with the context stored at construction.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class AsyncFunctionAdapter implements AsyncFunction {
    public final dramerex.sa2 context;
    public final dramerex.zz2 owner;
    public final int kind;

    public AsyncFunctionAdapter(dramerex.zz2 owner, dramerex.sa2 context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        // A kind of 0 casts the input to a List. Every other kind casts it to Void, so any
        // non-null input fails the cast.
        switch (kind) {
            case 0:
                return owner.a(context, (List) input);
            default:
                return owner.a(context, (Void) input);
        }
    }
}
