package unnamed;

/**
 * kind picks the listener callback, and payload must match it: 0 needs StatusUpdate, 1
 * ChangeNotice, and any other kind ResultNotice. A mismatch throws ClassCastException.
 */
public final class ListenerNotifier implements ResultCallback4 {
    public final int kind;
    public final Object payload;

    public ListenerNotifier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
