/*
 * Listener that, when a transition ends, takes it out of the list of running transitions stored
 * for the scene root's view and unregisters itself.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionRemover extends TransitionListener {
    public final TransitionHolder sceneRoot;
    public final ArrayMap2 runningTransitions;

    public TransitionRemover(TransitionHolder sceneRoot, ArrayMap2 runningTransitions) {
        this.sceneRoot = sceneRoot;
        this.runningTransitions = runningTransitions;
    }

    @Override // unnamed.TransitionListener
    public final void onTransitionEnd(Transition2 transition) {
        ViewGroup view = this.sceneRoot.view;
        ((ArrayList) this.runningTransitions.get(view)).remove(transition);
        // Removing itself keeps it from handling later ends of the same transition.
        transition.removeListener(this);
    }
}
