package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future completed from outside: with a result, with a failure, or by following another
 * future. Service callbacks complete it directly (setResult, setException); the unlock and
 * serial-submit paths hand it the future that does the work (setFuture, completeFrom).
 */
public final class TaskSource extends AbstractFuture<Object> {

    public boolean setResult(Object result) {
        return set(result);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }

    @Override
    public boolean setFuture(ListenableFuture<?> future) {
        return super.setFuture(future);
    }

    public boolean completeFrom(ListenableFuture<?> future) {
        return setFuture(future);
    }

}
