package unnamed;

/** Told when a label update is stored: hands the step it holds to the main thread. */
public final class LabelUpdateCallback implements Callback2 {
    public final Runnable next;
    public final boolean flag;
    public final AppLabelRepository repository;
    public final int kind;

    public LabelUpdateCallback(Runnable next, boolean flag, AppLabelRepository repository, int kind) {
        this.next = next;
        this.flag = flag;
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void onEvent() {
        ThreadUtils.runOnMain(next);
    }
}
