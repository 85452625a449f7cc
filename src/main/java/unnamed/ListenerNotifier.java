/*
 * Delivers one stored payload to a listener entry, choosing the listener callback by kind.
 */
package unnamed;

public final class ListenerNotifier implements ResultCallback4 {
    public final int kind;
    public final Object payload;

    public ListenerNotifier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onResult(ListenerEntry entry) {
        int i = this.kind;
        Object obj = this.payload;
        // Kind 0 is a status update, 1 a change notice and any other value a result notice; the
        // payload must be of the matching type, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                entry.listener.onStatusUpdate((StatusUpdate) obj);
                return;
            case 1:
                entry.listener.onChangeNotice((ChangeNotice) obj);
                return;
            default:
                entry.listener.onResultNotice((ResultNotice) obj);
                return;
        }
    }
}
