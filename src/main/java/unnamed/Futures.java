package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class Futures {
    public static CatchingFuture catching(BaseTask baseTask, Class cls, Mapper mapper, Executor executor) {
        int state = FallbackFutureBase.STATE;
        CatchingFuture catchingFuture = new CatchingFuture(baseTask, cls, mapper);
        baseTask.addListener(catchingFuture, AppUtils3.wrapExecutor(executor, catchingFuture));
        return catchingFuture;
    }

    public static AsyncCatchingFuture catchingAsync(ListenableFuture listenableFuture, Class cls, AsyncFunction asyncFunction, Executor executor) {
        int state = FallbackFutureBase.STATE;
        AsyncCatchingFuture asyncCatchingFuture = new AsyncCatchingFuture(listenableFuture, cls, asyncFunction);
        listenableFuture.a(asyncCatchingFuture, AppUtils3.wrapExecutor(executor, asyncCatchingFuture));
        return asyncCatchingFuture;
    }

    public static Object getUninterruptibly(Future future) throws ExecutionException {
        LauncherUtils.checkStateObject(future, "Future was expected to be done: %s", future.isDone());
        boolean interrupted = false;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return obj;
            } catch (InterruptedException ignored) {
                interrupted = true;
            } catch (Throwable throwable) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw throwable;
            }
        }
    }

    public static SettableResultFuture immediateFailedFuture(Throwable th) {
        th.getClass();
        SettableResultFuture settableResultFuture = new SettableResultFuture();
        settableResultFuture.setException(th);
        return settableResultFuture;
    }

    public static ImmediateValueFuture immediateFuture(Object obj) {
        if (obj == null) {
            return ImmediateValueFuture.NULL_RESULT;
        }
        return new ImmediateValueFuture(obj);
    }

    public static ListenableFuture nonCancellationPropagating(ListenableFuture listenableFuture) {
        if (listenableFuture.isDone()) {
            return listenableFuture;
        }
        NonCancellingFuture nonCancellingFuture = new NonCancellingFuture();
        nonCancellingFuture.delegate = listenableFuture;
        listenableFuture.a(nonCancellingFuture, SameThreadExecutor.INSTANCE);
        return nonCancellingFuture;
    }

    public static CallableTask submitCallable(Executor executor, Callable callable) {
        CallableTask callableTask = new CallableTask(callable);
        executor.execute(callableTask);
        return callableTask;
    }

    public static TransformFuture transform(ListenableFuture listenableFuture, Mapper mapper, Executor executor) {
        int state = TransformFutureBase.STATE;
        TransformFuture transformFuture = new TransformFuture(listenableFuture, mapper);
        listenableFuture.a(transformFuture, AppUtils3.wrapExecutor(executor, transformFuture));
        return transformFuture;
    }

    public static AsyncTransformFuture transformAsync(ListenableFuture listenableFuture, AsyncFunction asyncFunction, Executor executor) {
        int state = TransformFutureBase.STATE;
        executor.getClass();
        AsyncTransformFuture asyncTransformFuture = new AsyncTransformFuture(listenableFuture, asyncFunction);
        listenableFuture.a(asyncTransformFuture, AppUtils3.wrapExecutor(executor, asyncTransformFuture));
        return asyncTransformFuture;
    }
}
