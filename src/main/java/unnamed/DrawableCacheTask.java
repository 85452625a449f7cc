/*
 * Keeps a FolderModule's per-item icon bitmaps and deferred refresh in step with the module's
 * latest request, as a Runnable whose kind picks one of two jobs. Kind 0 rebuilds
 * folderModule.iconCache from the children of item group 0, keyed by each child's metadata id. Any
 * other kind runs folderModule.refresh() if a refresh is still pending. Each task carries the
 * token current when it was created and acts only if it still equals requestToken or refreshToken,
 * so a task superseded by a newer request does nothing. The state it reads and writes (iconCache,
 * cachedToken, refreshPending) all lives on the shared FolderModule.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public final class DrawableCacheTask implements Runnable {
    /**
     * 0 selects the icon-caching branch; every other value falls through to the refresh branch.
     */
    public final int kind;
    public final FolderModule folderModule;
    /**
     * Token captured when the task was built; run() compares it with the module's current token to
     * tell whether this task is still the latest.
     */
    public final int tokenInt;

    public DrawableCacheTask(FolderModule folderModule, int i, int i2) {
        this.kind = i2;
        this.folderModule = folderModule;
        this.tokenInt = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int i = 0;
        int tokenInt = this.tokenInt;
        FolderModule folderModule = this.folderModule;
        switch (kind) {
            case 0:
                {
                    // Cache a bitmap of each item's top compound drawable, keyed by the item's id
                    HashMap iconCache = folderModule.iconCache;
                    // A stale token or a missing container leaves the existing cache untouched
                    // rather than emptying it.
                    if (tokenInt == folderModule.requestToken && folderModule.container != null) {
                        ViewGroup group = folderModule.getItemGroup(0);
                        if (group != null) {
                            // Clearing before refilling means ids of children that have since gone
                            // do not keep old bitmaps; cachedToken records which request the cache
                            // now reflects.
                            iconCache.clear();
                            folderModule.cachedToken = tokenInt;
                            int childCount = group.getChildCount();
                            for (; i < childCount; i++) {
                                View childAt = group.getChildAt(i);
                                boolean hasMetaData = childAt instanceof MetadataView;
                                CachedIcon cachedIcon = null;
                                ItemMetadata metaData;
                                if (hasMetaData) {
                                    metaData = ((MetadataView) childAt).getMetaData();
                                } else {
                                    metaData = null;
                                }
                                long id;
                                Long key;
                                // Only a positive id yields a key, so children without metadata,
                                // or with an id of 0 or less, never get a cache entry.
                                if (metaData != null && (id = metaData.id) > 0L) {
                                    key = id;
                                } else {
                                    key = null;
                                }
                                if (key != null && key > 0L) {
                                    if (!folderModule.shouldSkip(childAt) && childAt instanceof IconTextView) {
                                        IconTextView textView = (IconTextView) childAt;
                                        // The array is ordered left, top, right, bottom.
                                        Drawable drawable = textView.getCompoundDrawables()[1];
                                        if (drawable != null) {
                                            Rect bounds = textView.getBounds();
                                            int width;
                                            // The bitmap is square and sized from the view's
                                            // bounds, falling back to the view width when the
                                            // bounds are empty: bounds 96 px wide give a 96×96
                                            // bitmap, and if both widths are 0 no entry is made.
                                            if (bounds.width() > 0) {
                                                width = bounds.width();
                                            } else {
                                                width = childAt.getWidth();
                                            }
                                            if (width > 0) {
                                                Bitmap bitmap = DrawableUtils.toBitmap(drawable, width, width);
                                                if (bitmap != null) {
                                                    cachedIcon = new CachedIcon(drawable, bitmap, width);
                                                }
                                            }
                                        }
                                    }
                                    // Only successful conversions are stored; a skipped child or a
                                    // failed conversion leaves no entry rather than a null value.
                                    if (cachedIcon != null) {
                                        iconCache.put(key, cachedIcon);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                // Run the pending refresh only if no newer one was requested since
                if (folderModule.refreshPending && tokenInt == folderModule.refreshToken) {
                    // Clearing the flag before refreshing means any later task carrying the same
                    // token finds nothing pending and does nothing.
                    folderModule.refreshPending = false;
                    folderModule.refresh();
                }
                return;
        }
    }
}
