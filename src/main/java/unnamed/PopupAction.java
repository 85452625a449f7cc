package unnamed;

/** An action of a popup menu row, run when the row is picked (PopupMenuItemModel). */
public interface PopupAction {
    void run();
}
