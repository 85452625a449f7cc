package unnamed;

/**
 * ContainerHolder kind 22's source: the AsyncCallable and the executor it runs on. It listens on
 * the holder's owner future; once that completes, it drops both, so later requests take the owner
 * future's outcome.
 */
public final class SourceRunner implements Runnable {
    public Object source;
    public Object executor;

    @Override
    public void run() {
        this.source = null;
        this.executor = null;
    }
}
