package unnamed;

/** What the app drawer's selection tells its controller: how many items are selected, and that it was dismissed. */
public interface DrawerAction {
    void onSelect(int count);

    void onDismiss();
}
