package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The base of the drawables that show progress; the level runs from 0 to 10000.
 */
public abstract class ProgressDrawable extends Drawable {
    public float getProgress() {
        return getLevel() / 10000f;
    }
}
