package unnamed;

/**
 * Told when an item of an overlay is selected.
 */
public interface OverlayEventListener {
    void onSelect(OverlayEvent event);
}
