// ListenerNotifier.onResult(ListenerEntry), moved out of it: a copy of a library's listener-set notifier (it calls entry.listener.onStatusUpdate/onChangeNotice/onResultNotice with StatusUpdate/ChangeNotice/ResultNotice, none of which this tree has; ListenerEntry has no listener). Nothing builds a ListenerNotifier in this (int, payload) form as a visitor (`grep -rn "new ListenerNotifier(" src` -> only DbRefreshTask:40, `new ListenerNotifier(listener, 1)` with a ChangeListener, posted as a Runnable: another role), so it stays out of the build (left-out.txt).
package unnamed;

final class ListenerNotifierVisitorCopy {

    @Override
    public final void onResult(ListenerEntry entry) {
        int i = this.kind;
        Object obj = this.payload;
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
