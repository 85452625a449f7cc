package unnamed;

import android.graphics.Bitmap;

/**
 * Blurs the wallpaper editor's preview off the main thread (below API 31), then shows the
 * blurred copy on the main thread unless a newer blur request (a later generation) has been made,
 * the editor has gone or its bitmap was recycled meanwhile; a result that is not shown is
 * recycled. Kind 6 is the editor's blur preview.
 */
public final class BlurPreviewTask implements Runnable {
    public final WallpaperEditorFragment fragment;
    public final Bitmap source;
    public final int progress;
    public final int generation;
    public final int kind;

    public BlurPreviewTask(WallpaperEditorFragment fragment, Bitmap source, int progress, int generation, int kind) {
        this.fragment = fragment;
        this.source = source;
        this.progress = progress;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (source.isRecycled() || fragment.loadGeneration != generation) {
            return;
        }
        final Bitmap blurred;
        try {
            blurred = WallpaperEditorFragment.blurBitmap(source, progress);
        } catch (RuntimeException | OutOfMemoryError e) {
            return;
        }
        if (blurred == null) {
            return;
        }
        ThreadUtils.runOnMain(() -> {
            WallpaperEditorFragment frag = this.fragment;
            if (frag.loadGeneration != generation || frag.binding == null
                    || WallpaperEditorFragment.isActivityGone(frag) || source.isRecycled()) {
                if (blurred != source) {
                    WallpaperEditorFragment.recycleQuietly(blurred);
                }
                return;
            }
            Bitmap old = frag.blurredBitmap;
            frag.blurredBitmap = blurred;
            frag.binding.cropView.setWallpaperBlurRadius(0f);
            frag.binding.cropView.setDisplayBitmap(blurred);
            if (old != null && old != blurred && old != source) {
                WallpaperEditorFragment.recycleQuietly(old);
            }
        });
    }
}
