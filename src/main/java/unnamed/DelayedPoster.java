package unnamed;

import android.os.Handler;

/**
 * Base for work posted with a delay on the main looper; subclasses supply execute(), and one
 * handler is shared across all instances.
 */
public abstract class DelayedPoster {
    public static volatile LooperHandler mainHandler;
    /** The measurement component whose clock, log and context the post uses. */
    public final ComponentContext2 owner;
    /** Posted on the main looper; runs execute() once per schedule, unless cancelled before. */
    public final Runnable task;
    public volatile long scheduledAt;

    public DelayedPoster(final ComponentContext2 owner) {
        super();
        AppUtils3.checkNotNull(owner);
        this.owner = owner;
        this.task = () -> {
            boolean scheduled = this.scheduledAt != 0L;
            this.scheduledAt = 0L;
            if (scheduled) {
                execute();
            }
        };
    }

    public final void schedule(final long n) {
        // Cancels first so at most one post of this task is pending; a negative delay leaves
        // nothing scheduled.
        this.cancel();
        if (n >= 0L) {
            this.owner.clock.getClass();
            this.scheduledAt = System.currentTimeMillis();
            if (!this.getHandler().postDelayed(this.task, n)) {
                this.owner.log.warnings.logAt(n, "Failed to schedule delayed post. time");
            }
        }
    }

    public final void cancel() {
        // Zero marks that nothing is scheduled.
        this.scheduledAt = 0L;
        this.getHandler().removeCallbacks(this.task);
    }

    public abstract void execute();

    // Lazily creates the handler shared by all instances, bound to the main looper.
    public final Handler getHandler() {
        // The volatile field makes this unlocked read see a fully built handler; the lock below
        // only runs until the first handler exists.
        if (DelayedPoster.mainHandler != null) {
            return DelayedPoster.mainHandler;
        }
        synchronized (DelayedPoster.class) {
            if (DelayedPoster.mainHandler == null) {
                DelayedPoster.mainHandler = new LooperHandler(this.owner.context.getMainLooper(), 2);
            }
            return DelayedPoster.mainHandler;
        }
    }
}
