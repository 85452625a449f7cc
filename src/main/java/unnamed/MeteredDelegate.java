package unnamed;

/** The output a DispatchingListener hands out, kept with the listener that meters its use. */
public final class MeteredDelegate implements Delegate {
    public final DispatchingListener meter;
    public final OutputTarget delegate;

    public MeteredDelegate(DispatchingListener meter, OutputTarget delegate) {
        this.meter = meter;
        this.delegate = delegate;
    }
}
