/*
 * Adapts an untyped transition interface to Transition and TransitionSet objects: each method
 * casts its Object arguments, then adds, replaces or removes target views, merges transitions into
 * sets, or attaches listeners and epicenter callbacks. addTargets and setNameOverrides recurse
 * through TransitionSet children so nested transitions receive the change. replaceTargets and
 * setTargetsReplace rewrite the targets list held directly by the given set before recursing. Some
 * methods skip a null transition, while others cast and use it directly.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionImpl extends TransitionBase {
   @Override
   public final void addTarget(View v, Object t) {
      ((Transition) t).addTarget(v);
   }

   @Override
   public final void addTargets(Object t, ArrayList targets) {
      Transition transition = (Transition) t;
      // A null transition, including a null child of a set, is ignored.
      if (transition != null) {
         if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int size = set.transitions.size();

            for (int index = 0; index < size; ++index) {
               // Each child, including nested sets, is recursed into with the same target list.
               this.addTargets(index >= 0 && index < set.transitions.size() ? (Transition) set.transitions.get(index) : null, targets);
            }
         } else if (TransitionBase.hasItems(transition.targetIds) && TransitionBase.hasItems(transition.targets)) {
            int size = targets.size();

            for (int index = 0; index < size; ++index) {
               transition.addTarget((View) targets.get(index));
            }
         }
      }
   }

   @Override
   public final void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
      TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transition);
   }

   @Override
   public final boolean canHandle(Object transition) {
      return transition instanceof Transition;
   }

   @Override
   public final Object cloneTransition(Object transition) {
      if (transition != null) {
         return ((Transition) transition).clone();
      }

      return null;
   }

   @Override
   public final Object mergeTransitionsTogether(Object transition1, Object transition2, Object transition3) {
      Transition first = (Transition) transition1;
      Transition toExit = (Transition) transition2;
      Transition select = (Transition) transition3;
      Transition merged = null;
      // The first two play together, with playSequentially false. Example: (a, b, null) gives a
      // set of a and b; (a, null, c) gives a new set holding a and then c.
      if (first != null && toExit != null) {
         TransitionSet together = new TransitionSet();
         together.addTransition(first);
         together.addTransition(toExit);
         together.playSequentially = false;
         merged = together;
      } else if (first != null) {
         merged = first;
      } else if (toExit != null) {
         merged = toExit;
      }

      // The third transition is grouped with the merged result in a new set whose ordering flag is
      // not set here.
      if (select != null) {
         TransitionSet transitionSet = new TransitionSet();
         if (merged != null) {
            transitionSet.addTransition(merged);
         }

         transitionSet.addTransition(select);
         return transitionSet;
      }

      // Null when all three inputs are null.
      return merged;
   }

   @Override
   public final Object mergeTransitions(Object transition1, Object transition2) {
      TransitionSet transitionSet = new TransitionSet();
      if (transition1 != null) {
         transitionSet.addTransition((Transition) transition1);
      }

      // transition2 is added without a null check, unlike transition1.
      transitionSet.addTransition((Transition) transition2);
      return transitionSet;
   }

   @Override
   public final void setSharedElementTargets(Object transition, View nonExistentView, ArrayList sharedViews) {
      ((Transition) transition).addListener(new TargetListener(nonExistentView, sharedViews));
   }

   @Override
   public final void setNameOverridesTargets(Object transition, Object enteringNames, ArrayList enteringViews, Object exitingNames, ArrayList exitingViews) {
      ((Transition) transition).addListener(new ViewTransitionListener(this, enteringNames, enteringViews, exitingNames, exitingViews));
   }

   @Override
   public final void setEpicenterTarget(View view, Object transition) {
      if (view != null) {
         Transition target = (Transition) transition;
         TransitionBase.getBoundsOnScreen(view, new Rect());
         target.setEpicenterCallback(new EmptyEpicenterCallback());
      }
   }

   @Override
   public final void setEpicenterRect(Object transition, Rect rect) {
      ((Transition) transition).setEpicenterCallback(new EmptyEpicenterCallback());
   }

   @Override
   public final void setListenerForTransitions(Object transition, CancelableOperation signal, Runnable onComplete) {
      Transition target = (Transition) transition;
      // Cancelling the signal runs a MultiTaskAction built with the transition and onComplete,
      // while the listener added to the transition also wraps onComplete.
      signal.setOnCancelListener(new MultiTaskAction(14, target, onComplete));
      target.addListener(new ActionSubscriber(onComplete));
   }

   @Override
   public final void replaceTargets(Object transition, View nonExistentView, ArrayList newTargets) {
      // The cast requires a TransitionSet; the set's own targets are replaced by the new views
      // without duplicates.
      Transition transitionSet = (TransitionSet) transition;
      ArrayList targets = transitionSet.targets;
      targets.clear();
      int size = newTargets.size();

      for (int index = 0; index < size; ++index) {
         TransitionBase.addTargetIfAbsent(targets, (View) newTargets.get(index));
      }

      // nonExistentView is appended to both lists, so the recursive addTargets passes it on to the
      // children too.
      targets.add(nonExistentView);
      newTargets.add(nonExistentView);
      this.addTargets(transitionSet, newTargets);
   }

   @Override
   public final void setTargetsReplace(Object transition, ArrayList sharedElementsOut, ArrayList sharedElementsIn) {
      Transition transitionSet = (TransitionSet) transition;
      if (transitionSet != null) {
         ArrayList targets = transitionSet.targets;
         // The set's targets become the incoming views, then children whose targets match the
         // outgoing views are switched over.
         targets.clear();
         targets.addAll(sharedElementsIn);
         this.setNameOverrides(transitionSet, sharedElementsOut, sharedElementsIn);
      }
   }

   @Override
   public final Object wrapWithTransitionSet(Object transition) {
      if (transition == null) {
         return null;
      }

      TransitionSet transitionSet = new TransitionSet();
      transitionSet.addTransition((Transition) transition);
      return transitionSet;
   }

   public final void setNameOverrides(Object transition, ArrayList overrideTargets, ArrayList overrideNames) {
      Transition target = (Transition) transition;
      if (target instanceof TransitionSet) {
         TransitionSet set = (TransitionSet) target;
         int size = set.transitions.size();

         for (int index = 0; index < size; ++index) {
            this.setNameOverrides(index >= 0 && index < set.transitions.size() ? (Transition) set.transitions.get(index) : null, overrideTargets, overrideNames);
         }
      } else if (TransitionBase.hasItems(target.targetIds)) {
         ArrayList targets = target.targets;
         // Only a transition whose targets match the override targets exactly, same size and all
         // present, is changed.
         if (targets.size() == overrideTargets.size() && targets.containsAll(overrideTargets)) {
            // A null list adds nothing, yet the old targets are still removed.
            int count = overrideNames == null ? 0 : overrideNames.size();

            for (int i = 0; i < count; ++i) {
               target.addTarget((View) overrideNames.get(i));
            }

            // New views are added before the old ones are removed, in reverse order.
            for (int index = overrideTargets.size() - 1; index >= 0; --index) {
               target.removeTarget((View) overrideTargets.get(index));
            }
         }
      }
   }
}
