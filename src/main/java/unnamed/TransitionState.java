package unnamed;

/** A shape transition in progress: binding holds the shape target (second) and the snapshot whose shape it takes (third). */
public final class TransitionState {
    public Object binding;
}
