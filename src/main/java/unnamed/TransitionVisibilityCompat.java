/*
 * Static helper that passes the visibility value directly to View.setTransitionVisibility.
 */
package unnamed;

import android.view.View;

/**
 * Forwards to [View.setTransitionVisibility].
 */
public abstract class TransitionVisibilityCompat {

  public static void setTransitionVisibility(View view, int visibility) {
    view.setTransitionVisibility(visibility);
  }
}
