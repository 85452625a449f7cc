/*
 * Implements AsyncTransform with one of three calls, chosen by kind. Kind 0 and kind 1 call the
 * fz2 owner's a with the sa2 argument and the input, as Void or as List. Any other kind calls the
 * l5 owner's a with a Context.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ChainedFunction implements AsyncTransform {
    /**
     * Chooses the branch in apply. The owner and argument must have the types that branch casts
     * to, or apply throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ChainedFunction(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        switch (this.kind) {
            case 0:
                return ((dramerex.fz2) this.owner).a((dramerex.sa2) this.argument, (Void) input);
            case 1:
                return ((dramerex.fz2) this.owner).a((dramerex.sa2) this.argument, (List) input);
            default:
                return ((dramerex.l5) this.owner).a((Context) this.argument, (Void) input);
        }
    }
}
