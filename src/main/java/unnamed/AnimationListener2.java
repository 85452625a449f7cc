/*
 * Runs the start and end steps of fade animations for a popup controller's anchor view and action
 * mode view, choosing the step from kind. Start callbacks make the fading view visible, and end
 * callbacks set its alpha to 1. End callbacks also detach this listener from the controller's
 * animator field and set that field to null. The default kind's end callback hides the action mode
 * view, then closes its popup or refreshes its parent, and refreshes the sub decor; it does
 * nothing on start.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The kind value picks both the behaviour and the type target is cast to: 0 is a PopupShowTask
 * (the action mode popup fading in), 1 a PopupController, and any other value an
 * AppLibraryAdapter2 whose primary is the PopupController (the action mode view fading out).
 */
public final class AnimationListener2 extends AnimatorListenerBase {
   /**
    * Selects which branch runs in both callbacks; it is fixed at construction.
    */
   public final int kind;
   /**
    * Is cast per kind on every callback, so a mismatched kind and target fails with
    * ClassCastException.
    */
   public final Object target;

   public AnimationListener2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onAnimationStart() {
      int kind = this.kind;
      Object target = this.target;
      View view;
      switch(kind) {
         case 0:
            view = ((PopupShowTask)target).controller.anchorView;
            view.setVisibility(View.VISIBLE);
            break;
         case 1:
            PopupController holder = (PopupController)target;
            holder.actionModeView.setVisibility(View.VISIBLE);
            // The parent is refreshed only when it is itself a View, so the newly visible view
            // gets laid out.
            if (holder.actionModeView.getParent() instanceof View) {
               view = (View)holder.actionModeView.getParent();
               ViewCompatUtils.refreshView(view);
            }
      }

   }

   @Override
   public final void onAnimationEnd() {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
         case 0:
            PopupController wrapped = ((PopupShowTask)target).controller;
            wrapped.anchorView.setAlpha(1.0F);
            // Clears the listener before dropping the reference, so this listener does not fire
            // again and the controller's animator field is left null.
            wrapped.animator.setListener(null);
            wrapped.animator = null;
            break;
         case 1:
            PopupController holder = (PopupController)target;
            holder.actionModeView.setAlpha(1.0F);
            holder.fadeAnimator.setListener(null);
            holder.fadeAnimator = null;
            break;
         default:
            PopupController hidden = (PopupController)((AppLibraryAdapter2)target).primary;
            hidden.actionModeView.setVisibility(View.GONE);
            // With a popup, dismissing it is enough; otherwise the inline view's parent must be
            // refreshed to account for the GONE view.
            if (hidden.actionModePopup != null) {
               hidden.actionModePopup.dismiss();
            } else if (hidden.actionModeView.getParent() instanceof View) {
               View parent = (View)hidden.actionModeView.getParent();
               ViewCompatUtils.refreshView(parent);
            }

            // Only the appcompat context bar has a mode to end; other view types skip this step.
            if (hidden.actionModeView instanceof androidx.appcompat.widget.ActionBarContextView) {
               ((androidx.appcompat.widget.ActionBarContextView)hidden.actionModeView).killMode();
            }
            hidden.fadeAnimator.setListener(null);
            hidden.fadeAnimator = null;
            // Refreshes the whole sub decor last, after the view is gone and the animator is
            // released.
            ViewGroup container = hidden.subDecor;
            ViewCompatUtils.refreshView(container);
      }

   }
}
