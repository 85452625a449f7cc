package unnamed;

/**
 * Kinds of the LoadResult events the workspace's addDockItem takes: ITEM_ADDED carries a package
 * name as text (EventTypes.TYPE_PAYLOAD), SEARCH_TOGGLED a boolean as text, PAYLOAD_UPDATED the
 * item to put on the home screen (a PinItemRequest, shortcut, widget or item).
 */
public final class DockItemKind {
    public static final int SEARCH_TOGGLED = 1;
    public static final int ITEM_ADDED = EventTypes.TYPE_PAYLOAD;
    public static final int PAYLOAD_UPDATED = 3;

    private DockItemKind() {
    }
}
