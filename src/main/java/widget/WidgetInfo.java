package widget;

/**
 * A built-in (DNA) widget the widget library offers: the key its drag view is stored under, its
 * label, its type id (which becomes the coreId of the card's item) and its size in cells.
 */
public class WidgetInfo {
    public String key;
    public String label;
    public int typeId;
    public int spanX = 1;
    public int spanY = 1;
}
