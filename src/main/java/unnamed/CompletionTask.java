package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

/**
 * A finishing step, by kind:
 * <ul>
 * <li>3 (animator, generation, withAnimation, action): ends a list entrance animation by running
 * its end action, unless a newer run of the animator has started since;</li>
 * <li>23 (pending update): the first step of an update sequence, which hands the update on;</li>
 * <li>(wait, uploader, request): in the event store's transaction, records when the backend may
 * next be called for the request's transport.</li>
 * </ul>
 * Tasks handed to a page host or run directly use {@link #run}.
 */
public final class CompletionTask implements Runnable, Callable, FutureSupplier {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final int generation;
    public final boolean withAnimation;
    public final long waitMillis;

    public CompletionTask(ListEntranceAnimator animator, int generation, boolean withAnimation, Runnable action, int kind) {
        this.kind = kind;
        this.owner = animator;
        this.payload = action;
        this.generation = generation;
        this.withAnimation = withAnimation;
        this.waitMillis = 0L;
    }

    public CompletionTask(int kind, Object payload) {
        this.kind = kind;
        this.owner = null;
        this.payload = payload;
        this.generation = 0;
        this.withAnimation = false;
        this.waitMillis = 0L;
    }

    public CompletionTask(long waitMillis, AdConsentManager uploader, TransportContext request) {
        this.kind = 30;
        this.owner = uploader;
        this.payload = request;
        this.generation = 0;
        this.withAnimation = false;
        this.waitMillis = waitMillis;
    }

    @Override
    public final void run() {
        if (this.owner instanceof ListEntranceAnimator) {
            ListEntranceAnimator animator = (ListEntranceAnimator) this.owner;
            if (animator.generation != this.generation) {
                return;
            }
            animator.endAction = null;
            animator.endWithAnimation = false;
        }
        if (this.payload instanceof Runnable) {
            ((Runnable) this.payload).run();
        }
    }

    /** In the event store's transaction: the next allowed call time of the request's transport. */
    @Override
    public final Object call() {
        EventStore store = (EventStore) ((AdConsentManager) this.owner).view;
        store.recordNextCallTime((TransportContext) this.payload, System.currentTimeMillis() + this.waitMillis);
        return null;
    }

    /** As a step of an update sequence: completes at once with the pending update. */
    public final ListenableFuture callAsync() {
        return Futures.immediateFuture(this.payload);
    }
}
