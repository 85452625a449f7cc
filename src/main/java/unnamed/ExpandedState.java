package unnamed;

/** An expanded item and the icon source it was shown from. */
public final class ExpandedState {
    public final Object source;

    public ExpandedState(Object source) {
        this.source = source;
    }
}
