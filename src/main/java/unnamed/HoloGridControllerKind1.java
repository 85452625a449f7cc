// Kind 1 of HoloGridController, moved out of it (onValue): another version's item-panel event subscriptions (ItemPanel.events and EventKeys.key, which this version lacks; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class HoloGridControllerKind1 {
            case 1: {
                ItemInfo info = (ItemInfo) o;
                EventSource events = (ItemEventSource) ((ItemPanel) this.holder).events;
                events.subscribe(EventKeys.key(0, info.id), new ListenerAdapter(5, this));
                events.subscribe(EventKeys.key(1, info.id), new LockEntryPool(10, this));
                return;
            }
}
