package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to a view's property animation; subclasses pick the events they need.
 */
public abstract class AnimListener extends AnimatorListenerAdapter {
}
