package unnamed;

import android.graphics.Canvas;

/** Draws an animated desk item frame by frame; the view redraws it every frameIntervalMillis. */
public interface FrameRenderer {
    void draw(Canvas canvas, float width, float height, long time, DeskHost host);

    void bind(DeskItem item);

    /** Length of one animation loop. */
    long getDurationMs();

    /** Time between frames; by default one 60 Hz display frame. */
    default long frameIntervalMillis() {
        return 16L;
    }
}
