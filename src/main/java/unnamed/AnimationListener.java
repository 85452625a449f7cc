package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Follows an animation: its progress (0 to 1), the start and end of an animated drawable, and the
 * page that a page animation settles on. A listener overrides the events it needs.
 */
public interface AnimationListener {
    default void onProgress(float progress) {
    }

    default void onStart(Drawable drawable) {
    }

    default void onEnd(Drawable drawable) {
    }

    default void onPageSelected(int page) {
    }

    default void onPageChanged(int page) {
    }

    default void onPositionChanged(int position) {
    }
}
