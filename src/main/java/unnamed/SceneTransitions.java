/*
 * Starts a transition on a laid-out FrameLayout. It clones the given transition or the default
 * one, pauses any transitions already running on that root and captures start values on the clone.
 * It then registers a TransitionHolder as the root's attach-state and pre-draw listener.
 * sceneRoots keeps a root from being started twice while it is listed. Running transitions are
 * looked up in a per-thread map that is held weakly.
 */
package unnamed;

import android.widget.FrameLayout;

import com.lanravik.launcher.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class SceneTransitions {

	public static final TransitionSet2 DEFAULT_TRANSITION;
	public static final ThreadLocal RUNNING_TRANSITIONS;
	public static final ArrayList sceneRoots;

	static {
		TransitionSet2 transitionSet = new TransitionSet2();
		transitionSet.transitions = new ArrayList<>();

		transitionSet.isStarted = false;
		transitionSet.changeFlags = 0;

		transitionSet.playTogether = false;

		transitionSet.addTransition(new FadeTransition(2));
		transitionSet.addTransition(new BoundsTransition());
		transitionSet.addTransition(new FadeTransition(1));
		DEFAULT_TRANSITION = transitionSet;
		RUNNING_TRANSITIONS = new ThreadLocal<>();
		sceneRoots = new ArrayList<>();
	}

	public static void beginTransition(FrameLayout sceneRoot, BaseTransition transition) {
		// A root already in sceneRoots, or not yet laid out, is ignored. No code here removes a
		// root from the list.
		if (SceneTransitions.sceneRoots.contains(sceneRoot) || !sceneRoot.isLaidOut()) return;

		SceneTransitions.sceneRoots.add(sceneRoot);
		BaseTransition t = transition;
		if (transition == null)
			t = SceneTransitions.DEFAULT_TRANSITION;

		// captureValues below runs on this clone, not on the shared default or on the caller's
		// object.
		transition = t.clone();
		ArrayList set = (ArrayList) SceneTransitions.getRunningTransitions().get(sceneRoot);
		if (set != null && set.size() > 0)
			for (BaseTransition runningTransition : (ArrayList<BaseTransition>) set) {
				runningTransition.pause(sceneRoot);
            }
		transition.captureValues(sceneRoot, true);
		// Only a root with no current-scene tag gets the listeners. Otherwise the error is
		// reported, and the root stays in sceneRoots.
		if (sceneRoot.getTag(R.id.transition_current_scene) == null) {
			sceneRoot.setTag(R.id.transition_current_scene, null);
			TransitionHolder transitionHolder = new TransitionHolder();
			transitionHolder.transition = transition;
			transitionHolder.sceneRoot = sceneRoot;

			sceneRoot.addOnAttachStateChangeListener(transitionHolder);
			sceneRoot.getViewTreeObserver().addOnPreDrawListener(transitionHolder);
			return;
		}
		ErrorReporter5.report();
	}

	public static ArrayMap2 getRunningTransitions() {
		// Once the map has been collected, the next call stores a fresh empty one for this thread.
		Reference runningTransitions = (WeakReference) SceneTransitions.RUNNING_TRANSITIONS.get();
		if (runningTransitions != null) {
			ArrayMap2 map = (ArrayMap2) runningTransitions.get();
			if (map != null) {
				return map;
			}
		}

		ArrayMap2 map = new ArrayMap2(0);
		SceneTransitions.RUNNING_TRANSITIONS.set(new WeakReference<>(map));
		return map;
	}
}
