package unnamed;

/**
 * What a DropHandler works for: the container a drag is over and the stub item that keeps the
 * dragged span's place in the grid while the drop is planned.
 */
public abstract class DropSession implements SelectionHost {
    public ItemModel container;
    public final NoOpDragHandler placeholder = new NoOpDragHandler();
}
