/*
 * Applies a finished folder-preview load to its LargeFolderIcon. A result counts only while its
 * requestId still equals the icon's loadRequestId, so a newer request makes older ones do nothing.
 * When current, it moves the loaded maps, keys and items onto the icon and resets scrolling
 * against the first GridState. It attaches the wallpaper listener once and refreshes the counts.
 * Last, it runs the Runnables queued in LargeFolderIcon.bitmapCache under this folder's id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class LoadResultHandler extends SwipeDragCallback {
    public final LargeFolderIcon owner;
    /**
     * Copy of the icon's loadRequestId taken when the load started.
     */
    public final int requestId;
    public final HashMap resultsMap;
    public final HashSet tagSet;
    public final ArrayList pendingTasks;
    public final GridState[] renderers;

    public LoadResultHandler(
            int requestId,
            LargeFolderIcon owner,
            ArrayList pendingTasks,
            HashMap resultsMap,
            HashMap orderMap,
            HashSet tagSet,
            GridState[] renderers) {
        super(3);
        this.owner = owner;
        this.requestId = requestId;
        this.resultsMap = resultsMap;
        this.tagSet = tagSet;
        this.pendingTasks = pendingTasks;
        this.renderers = renderers;
    }

    @Override
    public final void setState(Object result) {
        FolderPreviewDrawable previewDrawable = (FolderPreviewDrawable) result;
        LargeFolderIcon owner = this.owner;
        // For example, if request 4 is still running when request 5 starts, loadRequestId is 5 by
        // the time 4 finishes, so result 4 is dropped.
        if (owner.loadRequestId.get() != this.requestId) {
            return;
        }

        owner.itemIdByIndex = this.resultsMap;
        owner.itemKeys.clear();
        // Clearing and refilling keeps the icon's own collection objects and only swaps their
        // contents.
        owner.itemKeys.addAll(this.tagSet);
        owner.previewDrawable = previewDrawable;
        owner.previewItemsOverride.clear();
        owner.previewItemsOverride.addAll(this.pendingTasks);
        // Only the first renderer is read, and it may be null, which leads to the reset branch.
        GridState layout = this.renderers[0];
        owner.cachedLayout = layout;
        FolderPreviewDrawable drawable = owner.previewDrawable;
        if (drawable instanceof ImageGridDrawable) {
            ImageGridDrawable previewableDrawable = (ImageGridDrawable) drawable;
            if (layout != null) {
                // canvasFirstIndex and currentScroll both start at the clamped value from
                // clampScroll, with the drawable's leading count, the layout and the item count as
                // inputs.
                owner.canvasFirstIndex =
                        LargeFolderIcon.clampScroll(
                                previewableDrawable.leadingCount,
                                layout,
                                owner.previewItemsOverride.size());
                owner.currentScroll = owner.canvasFirstIndex;
                owner.scrollOffset = 0.0f;
                // Negative scroll values are raised to 0 before going to the drawable. For
                // example, -1 becomes 0. The drawable is invalidated only when the count actually
                // changes, which saves a redraw.
                int safeScroll = Math.max(0, owner.currentScroll);
                if (previewableDrawable.leadingCount != safeScroll) {
                    previewableDrawable.leadingCount = safeScroll;
                    previewableDrawable.invalidateSelf();
                }
                previewableDrawable.setScrollOffset(0.0f, LargeFolderIcon.isVerticalScrollLayout());
                owner.updateLaunchHighlight();
            } else {
                // No layout means no position can be clamped, so the scroll state starts over at
                // the top.
                owner.canvasFirstIndex = 0;
                owner.currentScroll = 0;
                owner.scrollOffset = 0.0f;
            }
        } else {
            // Drawables other than ImageGridDrawable have no leading count, so scrolling is reset
            // the same way.
            owner.canvasFirstIndex = 0;
            owner.currentScroll = 0;
            owner.scrollOffset = 0.0f;
        }
        owner.updateFrostState();
        LauncherHost host;
        // attachedToMirror makes sure the wallpaper listener is added only once per icon, even
        // across reloads.
        if (!owner.attachedToMirror && (host = owner.host) != null) {
            NotificationListener notifications = (NotificationListener) ((BaseLauncherActivity) host).getLauncherModel().notifications;
            notifications.dispatcher.listeners.add(owner.wallpaperListener);
            owner.attachedToMirror = true;
        }
        owner.updateItemCount();
        long folderId = owner.itemInfo.id;
        HashMap cache = LargeFolderIcon.bitmapCache;
        List list;
        // The list is removed under the cache's lock, so only one handler takes it; its Runnables
        // then run without the lock held.
        synchronized (cache) {
            list = (List) cache.remove(folderId);
        }
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Runnable listener = (Runnable) iterator.next();
                if (listener != null) {
                    // An exception from one queued Runnable is swallowed so the rest still run.
                    try {
                        listener.run();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }
}
