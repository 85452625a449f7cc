package unnamed;

/**
 * The listener role that several merged callbacks list as ActionListener (a first-commit class of
 * that name runs tasks by type). A popup menu row runs it when picked (PopupMenuItemModel).
 */
public interface ActionListener2 {
    /** Dispatcher kind 7: one of the app drawer's app actions. */
    default void performAppDrawerAction() {
    }
}
