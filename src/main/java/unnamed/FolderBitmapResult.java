package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Hands a custom desk icon loaded in the background to the workspace on the main thread. A result
 * for an older icon cache key is dropped; a missing bitmap marks the uri as failed, so the app
 * icon stays; a loaded one is cached as a drawable, its file stamp is kept for the change check,
 * and the item views rebind to show it.
 */
public final class FolderBitmapResult implements Runnable {
    public final DeskWorkspace workspace;
    public final String uri;
    public final int cacheKey;
    public final Bitmap bitmap;
    public final long signature;

    public FolderBitmapResult(DeskWorkspace workspace, String uri, int cacheKey, Bitmap bitmap, long signature) {
        this.workspace = workspace;
        this.uri = uri;
        this.cacheKey = cacheKey;
        this.bitmap = bitmap;
        this.signature = signature;
    }

    @Override
    public final void run() {
        DeskWorkspace workspace = this.workspace;
        // The uri may be requested again once this answer is in.
        workspace.requestedIcons.remove(uri);
        if (cacheKey != workspace.iconCacheKey) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return;
        }
        if (bitmap == null) {
            workspace.failedIcons.add(uri);
            return;
        }
        workspace.drawableCache.put(uri, new BitmapDrawable(workspace.getResources(), bitmap));
        workspace.pendingIcons.put(uri, Long.valueOf(signature));
        workspace.refreshItemViews();
    }
}
