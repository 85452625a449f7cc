package unnamed;

/**
 * Kind 12: the end of a MultiDelegate 10 unload (UnloadTask): the delegate keeps the entitlement
 * state the unload ended with in its secondary slot.
 */
public final class UnloadCallback implements Callback4 {
    public final MultiDelegate delegate;

    public UnloadCallback(int kind, MultiDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(EntitlementState event) {
        this.delegate.secondary = event;
    }
}
