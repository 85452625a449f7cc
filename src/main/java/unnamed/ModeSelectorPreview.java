package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanravik.launcher.one.settings.handler.impl.main.home.config.selector.LauncherModeSelectorView;

import java.util.ArrayDeque;

/**
 * The launcher-mode selector FragmentHost shows above a mode's settings: LauncherModeSelectorView's
 * cards, each with a thumbnail of its mode. A RenderJob prepares the previews off the main thread;
 * the cards are then drawn one per main-thread step (renderTask) while pending holds card indices.
 * A refresh drops whatever an earlier one had under way.
 */
public final class ModeSelectorPreview {
    public final Context context;
    public final LauncherModeSelectorView selectorView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Bitmap[] thumbnails;
    public final ArrayDeque<Integer> pending = new ArrayDeque<>();
    public final Runnable renderTask = this::drawNext;
    /** Tries the refresh again while the card size is not known yet. */
    public final Runnable retryTask = this::refresh;
    public RenderJob renderJob;
    public MultiTypeHolder2 frameSet;
    public ThemePreviewSection[] sections;
    public int width;
    public int height;
    public boolean nightMode;
    public boolean released;
    public int generation;
    public int activeStyle = -1;

    public ModeSelectorPreview(Context context, ModePickedListener listener) {
        this.context = context;
        selectorView = new LauncherModeSelectorView(context);
        selectorView.setOnModePickedListener(listener);
        thumbnails = new Bitmap[selectorView.modeViews.size()];
        nightMode = BackupUtils2.resolveDarkMode(context, context.getResources().getConfiguration());
    }

    /** Draws the mode thumbnails again (theme, wallpaper or night mode may have changed). */
    public void refresh() {
        if (released) {
            return;
        }
        generation++;
        handler.removeCallbacks(renderTask);
        handler.removeCallbacks(retryTask);
        release();
        pending.clear();
        if (renderJob != null) {
            renderJob.cancel();
            renderJob = null;
        }
        int cardWidth = LauncherModeSelectorView.calcItemWidth(context);
        int cardHeight = ThemePackageUtils.toGridUnits(context, cardWidth);
        if (cardWidth <= 0 || cardHeight <= 0) {
            handler.postDelayed(retryTask, 100L);
            return;
        }
        renderJob = new RenderJob(this, cardWidth, cardHeight);
        PreviewEnvironment.get().renderer.execute(renderJob);
    }

    /** RenderJob's result: every card is queued for drawing, unless a later refresh replaced the job. */
    public void onFramesDecoded(RenderJob job, MultiTypeHolder2 frames, ThemePreviewSection[] decoded) {
        if (released || job != renderJob || job.cancelled) {
            for (ThemePreviewSection section : decoded) {
                if (section != null) {
                    section.recycle();
                }
            }
            return;
        }
        renderJob = null;
        frameSet = frames;
        sections = decoded;
        width = job.width;
        height = job.height;
        for (int i = 0; i < thumbnails.length && i < decoded.length; i++) {
            pending.add(i);
        }
        handler.post(renderTask);
    }

    /** Recycles the decoded previews of the cards still queued (only drawNext recycles the others). */
    public void release() {
        for (Integer index : pending) {
            if (sections != null && sections[index] != null) {
                sections[index].recycle();
                sections[index] = null;
            }
        }
    }

    /** Draws the next queued card's mode into its thumbnail, as the first run's FrameEntry does. */
    public void drawNext() {
        Integer index = pending.pollFirst();
        if (released || index == null || frameSet == null) {
            return;
        }
        ImageOptions options = ((ImageOptions[]) frameSet.third)[index];
        ThemePreviewSection section = sections[index];
        SearchShellView scene = new SearchShellView(context, options);
        scene.setup();
        scene.setScenePlaying(false);
        scene.setWallpaper(section, (Bitmap) frameSet.second);
        scene.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        scene.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scene.draw(new Canvas(bitmap));
        if (section != null) {
            section.recycle();
        }
        Bitmap previous = thumbnails[index];
        thumbnails[index] = bitmap;
        selectorView.modeViews.get(index).setThumbnail(bitmap);
        if (previous != null) {
            previous.recycle();
        }
        if (!pending.isEmpty()) {
            handler.post(renderTask);
        }
    }
}
