package unnamed;

/**
 * A request to the launcher's window channel: which window (its id, 0 standing for any; its type,
 * the kind of window, e.g. 3 edit mode, 10002 dialog; and for item windows the item it is about),
 * what to do with it (operation 1 add, 2 or 5 update, 3 show, 4 hide, -1 remove) and the event it
 * carries. position, windowId/code and flags are the id, the type and the operation under the
 * names other readers use.
 */
public final class Message2 {
    public final int id;
    public final int type;
    public final int operation;
    public final OverlayEvent update;
    /** The item an item window is about; filled in by SharedState.normalizeKey. */
    public Long itemId;

    public Message2(int id, int type, int operation, OverlayEvent update) {
        this.id = id;
        this.type = type;
        this.operation = operation;
        this.update = update;
    }

    /** The window's key: type, id and item, which a request and its record share. */
    public String getKey() {
        return this.type + ":" + this.id + ":" + this.itemId;
    }

    public String key() {
        return getKey();
    }

    public String getSessionId() {
        return getKey();
    }

    @Override
    public String toString() {
        return "Message2(id=" + id + ", type=" + type + ", operation=" + operation
                + ", itemId=" + itemId + ")";
    }
}
