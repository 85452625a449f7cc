package unnamed;

/** A future that is its own task: running it runs its body, which completes this future. */
public final class TrustedFutureTask extends AbstractTaskFuture implements Runnable {
    public volatile TaskBody body;

    @Override
    public void run() {
        TaskBody current = body;
        if (current != null) {
            current.run();
        }
        body = null;
    }
}
