package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The waits of DraggingPlayerRender for dropped folders to reload their icons. Kind 19 is one
 * folder's callback, listed in LargeFolderIcon.bitmapCache: the last one to arrive posts the
 * refresh. Kind 20 is the timeout: it takes the callbacks that never ran out of the cache and
 * posts the refresh. The shared flag lets only one of them post it.
 */
public final class ExecutionWrapper implements Runnable {
    public final DraggingPlayerRender render;
    public final Object first;
    public final Object second;
    public final int kind;

    public ExecutionWrapper(DraggingPlayerRender render, Object first, Object second, int kind) {
        this.render = render;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 19) {
            AtomicInteger remaining = (AtomicInteger) this.first;
            AtomicBoolean done = (AtomicBoolean) this.second;
            if (remaining.decrementAndGet() <= 0 && done.compareAndSet(false, true)) {
                this.render.postRefresh();
            }
            return;
        }

        AtomicBoolean done = (AtomicBoolean) this.first;
        HashMap callbacks = (HashMap) this.second;
        if (!done.compareAndSet(false, true)) {
            return;
        }
        HashMap cache = LargeFolderIcon.bitmapCache;
        synchronized (cache) {
            for (Object entry : callbacks.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                List list = (List) cache.get(pair.getKey());
                if (list != null) {
                    list.remove(pair.getValue());
                    if (list.isEmpty()) {
                        cache.remove(pair.getKey());
                    }
                }
            }
        }
        this.render.postRefresh();
    }
}
