/*
 * Forwards each dispatch call, with its receiver and flags unchanged, to the handler given at
 * construction.
 */
package unnamed;

public final class DelegatingListener implements DispatchListener {

    public final DispatchHandler delegate;

    public DelegatingListener(DispatchHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void dispatch(DispatchTarget receiver, int flags) {
        delegate.handle(receiver, flags);
    }
}
