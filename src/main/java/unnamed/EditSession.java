package unnamed;

/**
 * An open edit-mode session: whether it is still active, and the host that is refreshed when it
 * ends (EditCustomizePage ends it when the page closes).
 */
public final class EditSession {
    public boolean active;
    public Loadable owner;
    public EditChangeListener listener;

    public EditChangeListener getListener() {
        return listener;
    }
}
