package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the proto data store's (not served) steps after a failed read of an IconLoader
 * type-5 store: kind 2 writes the fallback value over the unreadable file; kind 1 hands the
 * recovered value on as the read's result.
 */
public final class LoaderStep implements AsyncFunction {
    public final IconLoader loader;
    public final int kind;

    public LoaderStep(IconLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public ListenableFuture apply(Object value) throws Exception {
        if (this.kind == 2) {
            this.loader.writeFile((Uri) Futures.getDone((ListenableFuture) this.loader.callbacks), value);
        }
        return Futures.immediateFuture(value);
    }
}
