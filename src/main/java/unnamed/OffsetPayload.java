package unnamed;

/**
 * A drag payload that also remembers where inside the dragged view the touch was (x, y in
 * pixels from its top-left), so the drop can place the item under the finger.
 */
public class OffsetPayload extends DragPayload {
    public float x;
    public float y;

    public OffsetPayload(int type, DragItem item, Object source) {
        super(type, item, source);
    }

    public OffsetPayload(int type, DragItem item, Object source, float x, float y) {
        super(type, item, source);
        this.x = x;
        this.y = y;
    }
}
