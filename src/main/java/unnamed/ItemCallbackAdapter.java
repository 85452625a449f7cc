/*
 * Both accept and onRemoved reach through host.target, cast it to DynamicHolder, take its primary
 * as a ReleaseCounter and call decrementAndNotify, so each removal or accepted item lowers the
 * count once. Those casts throw ClassCastException when target or primary has another type.
 */
package unnamed;

/**
 * Decrements the host's counter when an item is removed or accepted; the other events are
 * ignored.
 */
public final class ItemCallbackAdapter implements Consumer3, ItemConsumer {
    public final ManagerImpl host;

    public ItemCallbackAdapter(ManagerImpl host) {
        this.host = host;
    }

    @Override
    public void onInserted(LauncherItemEntity shortcutInfo) {}

    @Override
    public void onMoved(LauncherItemEntity shortcutInfo, LauncherItemEntity shortcutInfo2) {}

    @Override
    public void accept(Object obj) {
        LauncherItemEntity shortcutInfo = (LauncherItemEntity) obj;
        ((ReleaseCounter) ((DynamicHolder) host.target).primary).decrementAndNotify();
    }

    @Override
    public void onChanged(LauncherItemEntity shortcutInfo, LauncherItemEntity shortcutInfo2) {}

    @Override
    public void onRemoved(LauncherItemEntity shortcutInfo) {
        ((ReleaseCounter) ((DynamicHolder) host.target).primary).decrementAndNotify();
    }
}
