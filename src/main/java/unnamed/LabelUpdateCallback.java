package unnamed;

/** Told when a label update is stored: the follow-up step runs on the main thread. */
public final class LabelUpdateCallback implements Callback2 {
    public final Runnable next;
    public final boolean unused;
    public final AppLabelRepository repository;
    public final int kind;

    public LabelUpdateCallback(Runnable next, boolean unused, AppLabelRepository repository, int kind) {
        this.next = next;
        this.unused = unused;
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void onEvent() {
        ThreadUtils.runOnMain(next);
    }
}
