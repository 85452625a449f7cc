package unnamed;

/** Makes reorderable rows; dragListener is told when a row's drag starts or ends. */
public final class DragItemFactory {
    public final DragListener dragListener;

    public DragItemFactory(DragListener dragListener) {
        this.dragListener = dragListener;
    }
}
