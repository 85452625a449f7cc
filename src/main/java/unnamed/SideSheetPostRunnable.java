package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Runnables posted for several owners, one kind each:
 * 6 shows the soft keyboard on a focused anchor view (ActionHandler.requestFocusSafely),
 * 10 writes the changed custom keys of a CustomKeysStore (its single pending save task),
 * 12 re-runs ZoomedBitmapView.updateBlur once the wallpaper cache has a bitmap,
 * 13 recomputes the wallpaper colour of a WallpaperColorTracker after a wallpaper change,
 * 16 re-applies the overlay blur of a BackgroundBlurController once the blur cache is ready.
 */
public final class SideSheetPostRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SideSheetPostRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                View anchor = (View) this.target;
                InputMethodManager imm = (InputMethodManager) anchor.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(anchor, 0);
                }
                return;
            }
            case 10: {
                CustomKeysStore store = (CustomKeysStore) this.target;
                // Frees the slot first, so a key set while writing schedules the next save.
                store.pendingSaveTask.set(null);
                Map keys = null;
                synchronized (store) {
                    AtomicMarkableReference ref = store.keysRef;
                    if (ref.isMarked()) {
                        keys = store.getCustomKeys();
                        ref.set(ref.getReference(), false);
                    }
                }
                if (keys != null) {
                    store.userMetadata.metaDataStore.h(
                            store.userMetadata.sessionIdentifier, keys, store.isDeferred);
                }
                return;
            }
            case 12:
                ((ZoomedBitmapView) this.target).updateBlur();
                return;
            case 13:
                ((WallpaperColorTracker) this.target).scheduleUpdate(true);
                return;
            case 16:
                ((BackgroundBlurController) this.target).applyBlur();
                return;
            default:
                return;
        }
    }
}
