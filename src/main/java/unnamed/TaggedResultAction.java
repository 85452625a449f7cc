package unnamed;

/** The main-thread step of a background check (HoloGridController kind 25): hands the check's result to the listener. */
public final class TaggedResultAction implements Consumer2 {
    public final int kind;
    public final ResultListener listener;

    public TaggedResultAction(int kind, ResultListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void accept(Object value) {
        listener.onResult((CheckResult) value);
    }
}
