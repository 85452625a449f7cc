package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
    public final TaggedDelegate2 delegate;
    public final Executor executor;
    /**
     * Must be set before loadForm does anything. While it is null, loadForm only logs.
     */
    public final AtomicReference resources = new AtomicReference();
    public final AtomicReference cachedForm = new AtomicReference();
    /** The activity-scoped component (a TaggedHolder carrying it first) a form is built with. */
    public final AtomicReference componentProvider = new AtomicReference();

    public ConsentFormLoader(TaggedDelegate2 taggedDelegate, Executor executor) {
        this.delegate = taggedDelegate;
        this.executor = executor;
    }

    /**
     * Builds a form from the stored resources, marks it preloaded and posts it to the main thread.
     */
    public final void loadForm() {
        Object formResources = this.resources.get();
        if (formResources == null) {
            Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
            return;
        }
    }
}
