package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that its owner completes from outside: with a value, a failure, or the result of
 * another future. Guava's AbstractFuture does the work; this opens its completion calls to the
 * loaders that hold it.
 */
public abstract class AbstractTaskFuture extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }

    @Override
    public boolean setFuture(ListenableFuture<?> future) {
        return super.setFuture((ListenableFuture<? extends Object>) future);
    }
}
