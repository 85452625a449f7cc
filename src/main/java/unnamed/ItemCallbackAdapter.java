package unnamed;

/**
 * Decrements the host's counter when an item is removed or accepted; the other events are
 * ignored.
 */
public final class ItemCallbackAdapter implements Consumer3, ItemConsumer {
    public final GenericAdapter host;

    public ItemCallbackAdapter(GenericAdapter host) {
        this.host = host;
    }

    @Override
    public void onInserted(HomeMetadata shortcutInfo) {}

    @Override
    public void onMoved(HomeMetadata shortcutInfo, HomeMetadata shortcutInfo2) {}

    @Override
    public void accept(Object obj) {
        HomeMetadata shortcutInfo = (HomeMetadata) obj;
        ((ReleaseCounter) ((DynamicHolder) host.target).primary).decrementAndNotify();
    }

    @Override
    public void onChanged(HomeMetadata shortcutInfo, HomeMetadata shortcutInfo2) {}

    @Override
    public void onRemoved(HomeMetadata shortcutInfo) {
        ((ReleaseCounter) ((DynamicHolder) host.target).primary).decrementAndNotify();
    }
}
