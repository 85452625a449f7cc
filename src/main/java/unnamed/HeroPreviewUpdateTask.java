/*
 * A Runnable that loads the applied wallpaper bitmap for one row and column, then posts the result
 * back through ThreadUtils.runOnMain. The result travels inside a MultiTaskRunnable that also
 * receives this task, so that runnable can read the view, context and generation stored here.
 */
package unnamed;

import android.content.Context;

import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeFolderHeroPreviewView;

public final class HeroPreviewUpdateTask implements Runnable {
    public final ClassicHomeFolderHeroPreviewView previewView;
    public final Context context;
    public final int row;
    public final int col;
    /**
     * Stored at construction and only carried along; run() itself never reads it.
     */
    public final int generation;

    public HeroPreviewUpdateTask(ClassicHomeFolderHeroPreviewView previewView, Context context, int row, int col, int generation) {
        this.previewView = previewView;
        this.context = context;
        this.row = row;
        this.col = col;
        this.generation = generation;
    }

    @Override
    public final void run() {
        // The load runs on whatever thread calls run(), so this task is meant to be started off
        // the main thread.
        BitmapResult opp = WallpaperStateUtils.loadAppliedWallpaperBitmap(context, row, col);
        ThreadUtils.runOnMain(new MultiTaskRunnable(this, opp, false, 28));
    }
}
