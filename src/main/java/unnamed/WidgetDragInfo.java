package unnamed;

/** A dragged widget's item; its spans size the widget after the drop. */
public final class WidgetDragInfo {
    public final LauncherItemEntity item;

    public WidgetDragInfo(LauncherItemEntity item) {
        this.item = item;
    }
}
