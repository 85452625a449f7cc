package iconcache;

/**
 * A view that holds icons of the icon cache while it shows them (AzFinder registers itself with
 * addClient when its content shows and leaves with removeClient once its delayed clear runs).
 */
public interface IconCacheClient {
    /**
     * The cache asks its client to let go of its icons; a client still holding icons schedules its
     * own clear (AzFinder: a delayed drop of its model's icons and the cache's timed icons).
     */
    void onClearRequested();
}
