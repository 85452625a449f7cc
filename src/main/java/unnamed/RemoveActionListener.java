package unnamed;

/**
 * A row of the remove dialog: which action of the request it stands for.
 */
public final class RemoveActionListener {
    public final ItemRemoveDialog dialog;
    public final int actionIndex;

    public RemoveActionListener(ItemRemoveDialog dialog, int actionIndex) {
        this.dialog = dialog;
        this.actionIndex = actionIndex;
    }
}
