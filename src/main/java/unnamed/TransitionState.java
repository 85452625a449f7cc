package unnamed;

// A running shape transition: the binding of the target and its layout snapshot.
public final class TransitionState {
    public final Object binding;

    public TransitionState(Object binding) {
        this.binding = binding;
    }
}
