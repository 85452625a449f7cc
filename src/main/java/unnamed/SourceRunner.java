package unnamed;

/** ContainerHolder 22's pending source and the executor it runs on; run (the owner future's completion listener) releases both. */
public final class SourceRunner implements Runnable {
    public Object source;
    public Object executor;

    @Override
    public final void run() {
        source = null;
        executor = null;
    }
}
