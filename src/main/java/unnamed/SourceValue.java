package unnamed;

/** A work spec's id with its state, as one row of the workspec table gives them. */
public final class SourceValue {
    public final String id;
    public final WorkState state;

    public SourceValue(String id, WorkState state) {
        this.id = id;
        this.state = state;
    }
}
