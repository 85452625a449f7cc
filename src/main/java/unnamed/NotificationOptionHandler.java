package unnamed;

/**
 * The minimal mode's side-menu entries for its notification pages (MinimalCardStyle.getSideItems):
 * 1 the notification page, 2 the extra page; kept as the PageEntry.factory.
 */
public final class NotificationOptionHandler {
    public final int kind;

    public NotificationOptionHandler(int kind) {
        this.kind = kind;
    }
}
