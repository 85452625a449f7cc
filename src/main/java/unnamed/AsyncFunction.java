package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Turns an input into a future of the result (the step of transformAsync and catchingAsync). */
public interface AsyncFunction {
    ListenableFuture apply(Object input) throws Exception;
}
