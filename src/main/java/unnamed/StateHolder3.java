package unnamed;

public final class StateHolder3 {

    public ValueParser active;
    public ValueParser queued;
    public DialogAction pendingTransform;
    public ValueParser completed;
    public ValueParser paused;
    public DialogAction pausedTransform;
    public boolean dirty;
    public ValueParser pending;
    // The neutral button's action (CommonDialog invokes it like the other two).
    public DialogAction timer;
    /** The category app list a category import reloads when it is done (fc7 kind 22). */
    public Object fragment;
}
