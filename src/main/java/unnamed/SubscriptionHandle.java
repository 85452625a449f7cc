package unnamed;

/** What subscribe hands back: disposing it disposes the subscription it wraps (kind 0). */
public final class SubscriptionHandle implements Disposable {
    public final int kind;
    public final Disposable target;

    public SubscriptionHandle(int kind, Disposable target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        target.dispose();
    }
}
