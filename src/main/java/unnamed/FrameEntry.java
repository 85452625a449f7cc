package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * One decoded first-run frame waiting in FrameDecoder.queue: a mode's preview options and its
 * wallpaper section. execute draws it into a thumbnail on the main thread and hands that to the
 * decoder; once its run is aborted or replaced, it only releases the section.
 */
public final class FrameEntry {
    public final AnimationFrameState state;
    public final ImageOptions options;
    public final ThemePreviewSection section;
    public final Logger5 painter;
    /** The launcher style (options.mode is ThemePreviewRenderer.forMode(style) = style + 2). */
    public final int id;

    public FrameEntry(AnimationFrameState state, ImageOptions options, ThemePreviewSection section, Logger5 painter) {
        this.state = state;
        this.options = options;
        this.section = section;
        this.painter = painter;
        this.id = options.mode - 2;
    }

    public final void execute() {
        FrameDecoder decoder = state.frameDecoder;
        int width = decoder.cachedMode;
        int height = decoder.cachedGridUnits;
        if (!state.aborted && decoder.state == state && decoder.context != null && width > 0 && height > 0) {
            SearchShellView scene = new SearchShellView(decoder.context, options);
            scene.setup();
            scene.setScenePlaying(false);
            scene.setWallpaper(section, decoder.source instanceof Bitmap ? (Bitmap) decoder.source : null);
            scene.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            scene.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scene.draw(new Canvas(bitmap));
            state.lastIndex++;
            int index = DesktopItemLookup.indexOfId(id);
            StateHolder2 pool = decoder.pool;
            if (pool != null && pool.extra instanceof boolean[] && index >= 0 && index < ((boolean[]) pool.extra).length) {
                ((boolean[]) pool.extra)[index] = true;
            }
            decoder.deliver(index, bitmap);
        }
        if (section != null) {
            section.recycle();
        }
    }
}
