package unnamed;

/**
 * A drop of an item onto a folder waiting for the folder's children: the resizer of the page, the
 * dragged item and the label to report.
 */
public final class FolderDropRequest {
    public final Object resizer;
    public final Object draggedItem;
    public final Object label;

    public FolderDropRequest(Object resizer, Object draggedItem, Object label) {
        this.resizer = resizer;
        this.draggedItem = draggedItem;
        this.label = label;
    }
}
