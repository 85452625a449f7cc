package unnamed;

/**
 * A dialog waiting for its content: the fragment that shows it, the entry to select and its
 * title. ActionRunnable6 kind 10 hands them to the fragment once the list is loaded.
 */
public final class PendingDialog {
    public final Object fragment;
    public final String selection;
    public final Object title;

    public PendingDialog(Object fragment, String selection, Object title) {
        this.fragment = fragment;
        this.selection = selection;
        this.title = title;
    }
}
