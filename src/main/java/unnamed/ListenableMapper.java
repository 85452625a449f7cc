/*
 * Adapts a dramerex.l93 instance to AsyncFunction: kind 0 casts the input to Boolean and returns
 * the future from its method a, and any other kind casts the input to dramerex.vi0 and returns the
 * future from b.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class ListenableMapper implements AsyncFunction {
    public final int kind;
    public final dramerex.l93 source;

    public ListenableMapper(dramerex.l93 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        int i = this.kind;
        dramerex.l93 source = this.source;
        switch (i) {
            case 0:
                return source.a((Boolean) obj);
            default:
                return source.b((dramerex.vi0) obj);
        }
    }
}
