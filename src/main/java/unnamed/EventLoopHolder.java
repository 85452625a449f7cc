package unnamed;

/** Each thread's own event loop, made on first use; it runs the unconfined resumes queued on it. */
public final class EventLoopHolder {
    private static final ThreadLocal<AbstractEventLoop> LOOP = new ThreadLocal<>();

    private EventLoopHolder() {
    }

    public static AbstractEventLoop get() {
        AbstractEventLoop loop = LOOP.get();
        if (loop == null) {
            loop = new ThreadLoop();
            LOOP.set(loop);
        }
        return loop;
    }

    private static final class ThreadLoop extends AbstractEventLoop {
        @Override
        public long getIdleTimeout() {
            return data != null && !data.isEmpty() ? 0L : Long.MAX_VALUE;
        }

        /** The loop is dropped once its last use ends; the next use makes a new one. */
        @Override
        public void shutdown() {
            if (LOOP.get() == this) {
                LOOP.remove();
            }
        }

        @Override
        public void dispatch(ContextChain context, Runnable block) {
            if (block instanceof DispatchedTask) {
                enqueueTask((DispatchedTask) block);
            } else {
                block.run();
            }
        }
    }
}
