package unnamed;

/**
 * Links helpers of the app drawer (its folder helper and list controller) back to the panel
 * that owns them.
 */
public final class PanelListener {
    public final AppDrawerPanel owner;

    public PanelListener(AppDrawerPanel owner) {
        this.owner = owner;
    }
}
