package unnamed;

/** A delegate handed out through a listener, which keeps both for the calls that follow. */
public final class MeteredDelegate implements Delegate {
    public final Object owner;
    public final Delegate delegate;

    public MeteredDelegate(Object owner, Delegate delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }
}
