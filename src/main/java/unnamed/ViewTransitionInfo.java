/*
 * Holds one view together with its tag, window id, TransitionValues, Transition2 listener and
 * animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewTransitionInfo {
   public View view;
   public String tag;
   public TransitionValues transition;
   public WindowId windowId;
   public Transition2 listener;
   public Animator animator;
}
