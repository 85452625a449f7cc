package unnamed;

/**
 * Keeps a wrapped object together with the owner it was obtained through.
 */
public final class ObjectWrapper {
    public final Object owner;
    public final Object wrapped;

    public ObjectWrapper(Object owner, Object wrapped) {
        this.owner = owner;
        this.wrapped = wrapped;
    }
}
