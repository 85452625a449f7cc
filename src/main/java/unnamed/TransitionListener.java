/*
 * Bridges Animator callbacks to a TransitionAnimation's own listeners. An instance with state 0
 * forwards only animation start as onTransitionStart. An instance with state 1 first calls
 * TransitionAnimation.finish and then forwards onTransitionEnd. Every other callback, and every
 * other state, only runs the adapter's default behaviour.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionListener extends AnimatorListenerAdapter {
    public final TransitionAnimation host;
    /**
     * Chooses which animator event this instance forwards: 0 for start, 1 for end.
     */
    public final int state;

    public TransitionListener(TransitionAnimation transition, int i) {
        state = i;
        this.host = transition;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (state) {
            case 0: {
                super.onAnimationStart(animator);
                TransitionAnimation transition = host;
                ArrayList<TransitionCallback> arrayList = transition.listeners;
                // When the list is null or the listeners are muted, dispatch is skipped, but the
                // super call has already run.
                if (arrayList != null && !transition.listenersMuted) {
                    // The list is iterated directly, so a callback must not add or remove
                    // listeners during dispatch.
                    Iterator<TransitionCallback> it = arrayList.iterator();
                    while (it.hasNext()) {
                        it.next().onTransitionStart(transition);
                    }
                }
                return;
            }
            default:
                super.onAnimationStart(animator);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (state) {
            case 1: {
                super.onAnimationEnd(animator);
                TransitionAnimation transition = host;
                // finish runs before the end callbacks, so each listener is notified after it.
                TransitionAnimation.finish(transition);
                ArrayList<TransitionCallback> arrayList = transition.listeners;
                if (arrayList != null && !transition.listenersMuted) {
                    Iterator<TransitionCallback> it = arrayList.iterator();
                    while (it.hasNext()) {
                        it.next().onTransitionEnd(transition);
                    }
                }
                return;
            }
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }
}
