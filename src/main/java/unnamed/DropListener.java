package unnamed;

/**
 * The drag layer's drop listener DropHandler casts controllers.dropListener to (1912, 1967); its
 * onItemsReplaced is not written yet. The overflow step after a drop is OverflowDropTask (kind 14, 29).
 */
public final class DropListener {
}
