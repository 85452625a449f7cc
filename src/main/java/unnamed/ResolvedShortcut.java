package unnamed;

/**
 * A legacy shortcut intent resolved to a pinned shortcut: the owning component and the id.
 */
public final class ResolvedShortcut {
    public final Object component;
    public final Object shortcutId;

    public ResolvedShortcut(Object component, Object shortcutId) {
        this.component = component;
        this.shortcutId = shortcutId;
    }
}
