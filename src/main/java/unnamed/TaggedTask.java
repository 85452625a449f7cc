package unnamed;

/** Kind 3: loads and caches the next consent form (target, a ConsentFormLoader) after one is shown. */
public final class TaggedTask implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ConsentFormLoader) this.target).loadForm();
    }
}
