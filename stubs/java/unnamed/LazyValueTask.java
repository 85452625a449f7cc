package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the single-process proto data store's (not served) lazy read (kind 10): the stored
 * value of the store's options (an IconLoader of type 5), through its shared load of the file.
 */
public final class LazyValueTask implements Source, AsyncCallable {
    public final IconLoader loader;

    public LazyValueTask(int kind, IconLoader loader) {
        this.loader = loader;
    }

    @Override
    public ListenableFuture call() {
        com.google.common.util.concurrent.AsyncFunction value = Futures::immediateFuture;
        return this.loader.loadAsyncFuture(new SwitchedAsyncFunction(4, TraceManager.current(), value), DirectExecutor.INSTANCE);
    }
}
