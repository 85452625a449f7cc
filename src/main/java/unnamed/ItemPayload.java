package unnamed;

/**
 * A drag payload that carries a launcher item: info is the dragged item's record (its meta gives the
 * span that ThemeUtils2 reads for item drags).
 */
public class ItemPayload extends DragPayload {
    public final ItemRecord info;

    public ItemPayload(int type, DragItem item, Object source, ItemRecord info) {
        super(type, item, source);
        this.info = info;
    }
}
