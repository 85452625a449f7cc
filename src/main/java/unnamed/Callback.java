/*
 * Transition callback set; by default dispatchTransition just forwards to onTransition, so an
 * implementer may override either one.
 */
package unnamed;

import androidx.transition.Transition;

public interface Callback {
   void onUpdate(Transition transition);

   default void dispatchTransition(Transition transition) {
      this.onTransition(transition);
   }

   void onTransition(Transition transition);

   void onStart();

   void onStop();

   void onFinish(Transition transition);
}
