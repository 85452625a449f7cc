package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.Choreographer;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

/**
 * First run's mode-thumbnail engine, one per process. reset starts a decode run (DispatchRunnable9
 * kind 2 decodes the frame set off the main thread; each frame comes back as a FrameEntry in queue,
 * TaskRunnable13 kind 24). One frame is drawn per Choreographer frame, the preview's mode first
 * (FirstRunModeView moves it to the front), and shown on the owner's mode cards. A run's key is the
 * card width (cachedMode), the thumbnail height (cachedGridUnits) and night mode; drawn thumbnails
 * stay for a mode view rebuilt with the same key.
 */
public final class FrameDecoder implements Choreographer.FrameCallback {
    public static final FrameDecoder INSTANCE = new FrameDecoder();

    public FirstRunModeView owner;
    public Context context;
    public AnimationFrameState state;
    public int cachedMode;
    public int cachedGridUnits;
    public boolean cachedNightMode;
    /** The mode the preview shows. */
    public int frameIndex;
    /** Drawn thumbnails by card index (styles 0..6). */
    public final Bitmap[] thumbnails = new Bitmap[7];
    /** Card index: the owner shows its thumbnail. */
    public final boolean[] frameFlags = new boolean[7];
    public final ArrayDeque<FrameEntry> queue = new ArrayDeque<>();
    /** The drawn frame set: data its key (StringArrayKey), extra its drawn flags by frame index. */
    public StateHolder2 pool;
    /** Frames handed over and not drawn yet. */
    public final ArrayDeque<FrameEntry> activeFrames = queue;
    public final Choreographer.FrameCallback frameCallback = this;
    /** The run has handed over its last frame: source and buffer go once the queue is drawn. */
    public boolean releasePending;
    /** Shared by a run's frames: the wallpaper bitmap, and a scratch buffer. */
    public Object source;
    public Object buffer;

    /**
     * Off the main thread (DispatchRunnable9 kind 2): a run's frame set. first is its key (card
     * size, night mode, applied theme and system wallpaper), second the applied wallpaper scaled to
     * the card (null when none loads), third each mode card's preview options by card index.
     */
    public static MultiTypeHolder2 decodeFrameSet(Context context, int width, int height) {
        BitmapResult wallpaper = WallpaperStateUtils.loadAppliedWallpaperBitmap(context, width, height);
        ImageOptions[] frames = new ImageOptions[DesktopItemLookup.helper.size()];
        for (int i = 0; i < frames.length; i++) {
            ImageOptions options = ImageOptions.create(context,
                    ThemePreviewRenderer.forMode(((ItemInfo2) DesktopItemLookup.helper.get(i)).style));
            options.skin = DefaultThemes.DEFAULT;
            options.staticPreview = true;
            options.wallpaperUnavailable = wallpaper.failed;
            frames[i] = options;
        }
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        StringArrayKey key = new StringArrayKey("first_run_frames", new String[]{String.valueOf(width),
                String.valueOf(height), String.valueOf(night), WallpaperStateUtils.getAppliedThemeId(),
                String.valueOf(WallpaperUtils.getWallpaperId(context))});
        return new MultiTypeHolder2(key, wallpaper.bitmap, frames);
    }

    public final void reset(Context context, int width, int previewMode) {
        AnimationFrameState previous = state;
        if (previous != null) {
            previous.aborted = true;
        }
        dropQueue();
        this.context = context;
        cachedMode = width;
        cachedGridUnits = ThemePackageUtils.toGridUnits(context, width);
        cachedNightMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        frameIndex = previewMode;
        releasePending = false;
        // Frame indices in card order, the preview's first.
        int count = Math.min(thumbnails.length, DesktopItemLookup.helper.size());
        int first = Math.min(Math.max(0, DesktopItemLookup.indexOfId(previewMode)), count - 1);
        int[] order = new int[count];
        for (int i = 0, next = 1; i < count; i++) {
            if (i == first) {
                order[0] = i;
            } else {
                order[next++] = i;
            }
        }
        AnimationFrameState run = state = new AnimationFrameState(order, pool, this);
        ThreadUtils.executeCached(new DispatchRunnable9(context, width, cachedGridUnits, run, 2));
    }

    /** Shows every drawn thumbnail the owner lacks and keeps drawing while frames wait. */
    public final void refresh() {
        FirstRunModeView view = owner;
        if (view != null) {
            List cards = view.modeRail.modeViews;
            for (int i = 0; i < thumbnails.length && i < cards.size(); i++) {
                if (thumbnails[i] != null && !frameFlags[i]) {
                    ((ModeCard) cards.get(i)).setThumbnail(thumbnails[i]);
                    frameFlags[i] = true;
                }
            }
        }
        if (!queue.isEmpty()) {
            Choreographer.getInstance().removeFrameCallback(frameCallback);
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }

    public final void deliver(int index, Bitmap bitmap) {
        if (index >= 0 && index < thumbnails.length) {
            thumbnails[index] = bitmap;
            frameFlags[index] = false;
        }
        refresh();
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        FrameEntry entry = queue.pollFirst();
        if (entry != null) {
            entry.execute();
        }
        if (queue.isEmpty() && releasePending) {
            source = null;
            buffer = null;
            releasePending = false;
        }
        refresh();
    }

    /** Stops drawing until the next frame arrives or a mode view refreshes. */
    public final void cancelPending() {
        Choreographer.getInstance().removeFrameCallback(frameCallback);
    }

    /** Ends the run and drops its frames and thumbnails. */
    public final void release() {
        AnimationFrameState run = state;
        state = null;
        if (run != null) {
            run.aborted = true;
        }
        cancelPending();
        dropQueue();
        Arrays.fill(thumbnails, null);
        Arrays.fill(frameFlags, false);
        pool = null;
    }

    public final void shutdown() {
        release();
        owner = null;
        context = null;
        source = null;
        buffer = null;
        releasePending = false;
    }

    public final void dropQueue() {
        FrameEntry entry;
        while ((entry = queue.pollFirst()) != null) {
            entry.execute();
        }
    }
}
