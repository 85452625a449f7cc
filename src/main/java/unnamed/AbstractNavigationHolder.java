package unnamed;

public abstract class AbstractNavigationHolder extends AbstractBackend {
    public final Preconditions owner;

    /**
     * The base is built with the owner's context; the owner stays available to subclasses.
     */
    public AbstractNavigationHolder(Preconditions owner) {
        super(owner.context);
        this.owner = owner;
    }
}
