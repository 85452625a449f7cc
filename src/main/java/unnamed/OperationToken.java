package unnamed;

/** Marks one pending operation and the view that started it, so its end can refresh that view. */
public final class OperationToken {
    public final Object owner;

    public OperationToken(Object owner) {
        this.owner = owner;
    }
}
