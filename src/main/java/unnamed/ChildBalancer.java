package unnamed;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * One side of a background job (HoloGridController kind 25, TaskDispatcher2 kind 2): the work
 * computes a result off the main thread, and the follow-up takes that result on the main thread.
 * A subclass overrides the side it plays; arity is the number of values its step takes.
 */
public abstract class ChildBalancer implements Callable, Consumer {
    public final int arity;

    public ChildBalancer(int arity) {
        this.arity = arity;
    }

    /** The work's result; a follow-up-only step computes nothing. */
    public Object compute() {
        return null;
    }

    /** The follow-up, given the work's result; a work-only step does nothing with it. */
    public void onResult(Object result) {
    }

    @Override
    public final Object call() {
        return compute();
    }

    @Override
    public final void accept(Object result) {
        onResult(result);
    }
}
