package unnamed;

/**
 * What is on top where a gesture starts, as LauncherTouchController.buildTargetInfo sees it: the
 * launcher page (and whether its dock is animating), a glance module scrolled to its top, or the
 * widget panel (with its state and whether it is compact); at most one of the four is set. Also
 * the size of that content's view.
 */
public final class TargetInfo {
    public final boolean isLauncher;
    public final boolean dockAnimating;
    public final boolean isGlanceAtTop;
    public final boolean isWidgetPanel;
    public final int panelState;
    public final boolean panelCompact;
    public final int width;
    public final int height;

    public TargetInfo(boolean isLauncher, boolean dockAnimating, boolean isGlanceAtTop,
            boolean isWidgetPanel, int panelState, boolean panelCompact, int width, int height) {
        this.isLauncher = isLauncher;
        this.dockAnimating = dockAnimating;
        this.isGlanceAtTop = isGlanceAtTop;
        this.isWidgetPanel = isWidgetPanel;
        this.panelState = panelState;
        this.panelCompact = panelCompact;
        this.width = width;
        this.height = height;
    }
}
