package unnamed;

/**
 * Passes clicks on the items of a toolbar's menu view back to that toolbar.
 */
public final class ToolbarClickBridge implements ItemClickListener {
    public final Object toolbar;

    public ToolbarClickBridge(Object toolbar) {
        this.toolbar = toolbar;
    }
}
