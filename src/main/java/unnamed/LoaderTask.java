package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** A file-backed IconLoader's step once its file is known: kind 3 reads the stored data from it. */
public final class LoaderTask implements AsyncFunction {
    public final IconLoader loader;
    public final int kind;

    public LoaderTask(IconLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public ListenableFuture apply(Object input) throws Exception {
        return Futures.immediateFuture(this.loader.readFile((Uri) input));
    }
}
