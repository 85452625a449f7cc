package unnamed;

/** The output handed out for data that is not kept (TaggedDelegate.getOutput type 5): it takes nothing. */
public final class NoOpOutputs implements OutputTarget {
    public static final NoOpOutputs INSTANCE = new NoOpOutputs();
}
