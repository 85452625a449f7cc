package unnamed;

/**
 * Writes a home page's private (hidden) flag through the metadata store, then runs the callback.
 */
public final class PagePrivacyUpdateTask implements Runnable {
    public final HomeMetadataRepository store;
    public final long pageId;
    public final boolean hidden;
    public final Callback2 callback;
    public final int kind;

    public PagePrivacyUpdateTask(HomeMetadataRepository store, long pageId, boolean hidden, Callback2 callback, int kind) {
        this.store = store;
        this.pageId = pageId;
        this.hidden = hidden;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        store.onHiddenChanged(String.valueOf(pageId), hidden);
        if (callback != null) {
            callback.onEvent();
        }
    }
}
