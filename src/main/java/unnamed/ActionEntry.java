package unnamed;

/**
 * One action of a quick panel section: the action, the panel it belongs to, and whether it can
 * be used.
 */
public final class ActionEntry {
    public final Object action;
    public final Object panel;
    public final boolean enabled;

    public ActionEntry(Object action, Object panel, boolean enabled) {
        this.action = action;
        this.panel = panel;
        this.enabled = enabled;
    }
}
