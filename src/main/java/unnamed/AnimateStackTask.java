package unnamed;

import android.graphics.drawable.Drawable;

/** Animates a dropped item's drawable back from its drop point to the stack preview's centre (on the main thread). */
public final class AnimateStackTask implements Runnable {
    public final DraggingPlayerRender preview;
    public final float x;
    public final float y;
    public final Drawable drawable;

    public AnimateStackTask(DraggingPlayerRender preview, float x, float y, Drawable drawable) {
        this.preview = preview;
        this.x = x;
        this.y = y;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        preview.animateBackToCenter(drawable, x, y);
    }
}
