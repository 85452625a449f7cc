package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Maps a success value or a failure to a future produced by {@link dramerex.FutureHandler}. */
public final class FutureTransform implements AsyncFunction {
    public final int kind;
    public final dramerex.FutureHandler delegate;

    public FutureTransform(dramerex.FutureHandler delegate, int i) {
        this.kind = i;
        this.delegate = delegate;
    }

    @Override
    public final ListenableFuture apply(Object sourceValue) {
        switch (this.kind) {
            case 0:
                return this.delegate.onSuccess((dramerex.SourceValue) sourceValue);
            default:
                return this.delegate.onFailure((Throwable) sourceValue);
        }
    }
}
