/*
 * Forwards database access and requests to one of two delegate types chosen by kind: 0 means
 * ScopeDelegate, any other value SuspendBlock3.
 */
package unnamed;

public final class DelegatingProvider implements CoroutineHolder, Requester {
    public final int kind;
    public final Object delegate;

    public DelegatingProvider(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Database getDatabase() {
        int i = this.kind;
        Object obj = this.delegate;
        // The delegate must match kind, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                return ((ScopeDelegate) obj).database;
            default:
                return ((SuspendBlock3) obj).database;
        }
    }

    @Override
    public final Object request(String str, ValueFunction valueFunction, ContinuationBase continuationBase) {
        int i = this.kind;
        Object obj = this.delegate;
        // Same kind dispatch as getDatabase; the arguments pass through unchanged and the
        // delegate's result is returned.
        switch (i) {
            case 0:
                return ((ScopeDelegate) obj).request(str, valueFunction, continuationBase);
            default:
                return ((SuspendBlock3) obj).request(str, valueFunction, continuationBase);
        }
    }
}
