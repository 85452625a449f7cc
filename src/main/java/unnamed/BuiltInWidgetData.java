package unnamed;

/**
 * One of the launcher's own widgets (agenda 50001, battery 50002, gesture search 50003) as the
 * widget picker lists it: its span, title and preview resource. widgetId is the meta provider id
 * that the placed item carries as its type.
 */
public final class BuiltInWidgetData {
    public int spanX;
    public int spanY;
    public int titleRes;
    public String title;
    public int previewRes;
    public int widgetId;

    /** The home item to place for this widget (container and screen are set where it is pinned). */
    public LauncherItemEntity getMetadata() {
        return ItemFactory.createMetaItem(0L, -1, widgetId, title, 0, Math.max(1, spanX), Math.max(1, spanY));
    }

    public LauncherItemEntity toMeta() {
        return getMetadata();
    }
}
