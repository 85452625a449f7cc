/*
 * Finishes a view's transition when its animator ends. The view group held in the manager's field
 * a ends its transition on the view. When the isPop flag is set, the view then takes the
 * visibility stored in the operation's field a. Last, the completion's a() runs. Every value comes
 * from the constructor and none changes afterwards.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class FragmentTransitionListener extends AnimatorListenerAdapter {

   public final View transitionView;

   public final boolean isPop;

   public final androidx.fragment.app.v operation;

   public final androidx.fragment.app.d completion;

   public final androidx.fragment.app.f fragmentManager;

   public FragmentTransitionListener(androidx.fragment.app.f fragmentManager, View transitionView, boolean isPop, androidx.fragment.app.v operation, androidx.fragment.app.d completion) {
      this.fragmentManager = fragmentManager;
      this.transitionView = transitionView;
      this.isPop = isPop;
      this.operation = operation;
      this.completion = completion;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      Objects.requireNonNull(animation);
      ViewGroup transitionContainer = this.fragmentManager.a;
      transitionContainer.endViewTransition(this.transitionView);
      if (this.isPop) {
         Objects.requireNonNull(this.operation);
         Objects.requireNonNull(transitionView);
         // Only on the flagged path; otherwise the view keeps whatever visibility it already had.
         this.transitionView.setVisibility(this.operation.a);
      }

      this.completion.a();
      if (androidx.fragment.app.p.G(2)) {
         Objects.toString(this.operation);
      }

   }
}
