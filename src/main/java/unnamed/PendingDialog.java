package unnamed;

/**
 * A dialog that waits for its data: the fragment that shows it, its title and the selection to
 * start with.
 */
public final class PendingDialog {
    public final Object fragment;
    public final Object title;
    public final String selection;

    public PendingDialog(Object fragment, Object title, String selection) {
        this.fragment = fragment;
        this.title = title;
        this.selection = selection;
    }
}
