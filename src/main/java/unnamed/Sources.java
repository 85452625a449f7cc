package unnamed;

/** A source wrapped in a holder, so that a model and its source can be held apart. */
public final class Sources {
    public final Object source;

    private Sources(Object source) {
        this.source = source;
    }

    public static Sources wrap(Object source) {
        return new Sources(source);
    }
}
