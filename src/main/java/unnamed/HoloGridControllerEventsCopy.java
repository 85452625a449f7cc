// HoloGridController.onValue (what remained after kind 1 moved out: kind 28 and the default), moved out of it: another version's home/dock event subscriptions (GroupedCallback, ActionAdapter, CallbackBridge, EventKeys, which this version lacks; its @Override matches no interface HoloGridController implements); nothing in this version calls it (kind 28 is built only inside it), so it stays out of the build (left-out.txt).
final class HoloGridControllerEventsCopy {
    /**
     * Kind 1 subscribes two listeners on the panel's events. Kind 28 schedules work after 100 with
     * a counter starting at 0. Other kinds subscribe to home and dock events that share one
     * grouped callback.
     */
    @Override
    public void onValue(Object o) {
        switch (kind) {
            case 28: {
                ItemInfo item = (ItemInfo) o;
                ValueBox box = new ValueBox(Integer.valueOf(0));
                ((TaskScheduler) AppContainer.instance.get(TaskScheduler.class)).runAfter(100, new StateHolder(this, item, box, 22));
                return;
            }
            default: {
                ItemInfo info = (ItemInfo) o;
                GroupedCallback grouped = new GroupedCallback(2, new ActionAdapter(12, this));
                EventSource events = (ItemEventSource) this.data;
                events.subscribe(EventKeys.taggedKey(205, info.id, "HOLO_HOME"), new HoloGridController(28, this, grouped));
                events.subscribe(EventKeys.taggedKey(206, info.id, "HOLO_DOCK"), new CallbackBridge(27, this, grouped));
                return;
            }
        }
    }

}
