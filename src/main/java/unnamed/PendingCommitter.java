/*
 * Writes a group of launcher items into a WorkspaceManager when onEvent fires, then posts a view
 * action for the widget stack to the main thread. onEvent writes each item in cache, then the
 * pending item if set, then the primary item, and raises notifyChanged for the primary item alone,
 * so that signal follows every write.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class PendingCommitter implements Callback2 {
    public final Object cache;
    public final Object registry;
    public final Object pendingItem;
    public final Object listener;
    public final Object primaryItem;

    public PendingCommitter(Registrar listener, Resolver widget, HashMap cache) {
        this.cache = new ConcurrentHashMap<>();
        // getClass throws NullPointerException on a null registrar or widget, and requireState
        // insists that the map is not empty.
        listener.getClass();
        this.registry = listener;
        widget.getClass();
        this.pendingItem = widget;
        this.listener = cache;
        WallpaperColorUtils.requireState(!cache.isEmpty());
        this.primaryItem = Callback.DEFAULT;
    }

    @Override
    public void onEvent() {
        LauncherItemEntity primary = (LauncherItemEntity) primaryItem;
        WorkspaceManager registry = (WorkspaceManager) this.registry;
        for (LauncherItemEntity item : (List<LauncherItemEntity>) cache) {
            registry.updateNode(item.id, item);
        }

        LauncherItemEntity pending = (LauncherItemEntity) pendingItem;
        if (pending != null) {
            registry.updateNode(pending.id, pending);
        }

        registry.updateNode(primary.id, primary);
        registry.notifyChanged(primary.id);
        ThreadUtils.runOnMain(new ViewActionRunnable((WidgetStackView) listener, 0));
    }

    /**
     * pendingItem may be null, but primaryItem must not be, since onEvent reads its id.
     */
    public PendingCommitter(List cache, WorkspaceManager registry, LauncherItemEntity pendingItem,
                            LauncherItemEntity primaryItem, WidgetStackView listener) {
        this.cache = cache;
        this.registry = registry;
        this.pendingItem = pendingItem;
        this.primaryItem = primaryItem;
        this.listener = listener;
    }
}
