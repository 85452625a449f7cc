package unnamed;

/** A dragged widget: the payload carries the widget it adds. */
public class WidgetPayload extends DragPayload {
    public Object widget;

    public WidgetPayload(int type, DragItem item, Object source, Object widget) {
        super(type, item, source);
        this.widget = widget;
    }
}
