package unnamed;

/** What is being dragged: its type, the item drawn under the finger and where it came from. */
public class DragPayload {
    public int type;
    public DragItem item;
    public Object source;

    public DragPayload(int type, DragItem item, Object source) {
        this.type = type;
        this.item = item;
        this.source = source;
    }
}
