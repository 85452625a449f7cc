package unnamed;

/**
 * Told when a card view is attached, so it can be styled before it shows.
 */
public interface CardAttachCallback {
    void onViewAttached(DraggableCard card);
}
