package unnamed;

/** Ties a folder action controller to the app drawer panel it acts on. */
public final class PanelBinding {
    public final AppDrawerPanel panel;

    public PanelBinding(AppDrawerPanel panel) {
        this.panel = panel;
    }
}
