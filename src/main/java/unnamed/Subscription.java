/*
 * Holds one registration inside a SelectInstance: its key, request, scheduler, three callbacks, an
 * index and current. dispose cancels whatever current holds. A PendingCallback is told it was
 * cancelled, with the index and the owner's kind. A Disposable2 is disposed. Any other value,
 * including null, is ignored.
 */
package unnamed;

public final class Subscription {
    public final Object key;
    public final SelectInstance owner;
    public final Object request;
    public final Scheduler scheduler;
    public final TripleFunction first;
    public final TripleFunction second;
    public final TripleFunction third;
    public int index;
    public Object current;

    public Subscription(SelectInstance owner, Object key, TripleFunction first, TripleFunction second, TokenRequest request, Scheduler scheduler, TripleFunction third) {
        this.owner = owner;
        this.key = key;
        this.first = first;
        this.second = second;
        this.request = request;
        this.scheduler = scheduler;
        this.third = third;
        // Starts at -1. dispose passes it to onCancelled as it is, so a registration that never
        // got an index reports -1.
        this.index = -1;
    }

    public final void dispose() {
        Object parent = this.current;
        if (parent instanceof PendingCallback) {
            ((PendingCallback) parent).onCancelled(this.index, this.owner.kind);
            return;
        }
        if (!(parent instanceof Disposable2)) {
            parent = null;
        }
        Disposable2 disposable = (Disposable2) parent;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
