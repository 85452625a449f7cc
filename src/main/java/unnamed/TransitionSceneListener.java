/*
 * Starts a scene transition on the first pre-draw pass after it is scheduled, or handles detach of
 * the scene root if that comes first. Both callbacks unregister this listener from the view tree
 * and the root, and both remove the root from TransitionManager.pendingSceneRoots, so only the
 * first of them does real work. onPreDraw records the transition in the shared running-transitions
 * map and pairs captured start and end values in the order changeTypes lists. It then cancels or
 * drops conflicting animators in the same window and runs the new animators.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;

public final class TransitionSceneListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener
{
    /**
     * Transition set that is started on pre-draw and resumed on detach.
     */
    public TransitionSet view;
    /**
     * Scene root on whose view tree and attach state this listener is registered.
     */
    public ViewGroup host;


    @Override
    public final void onViewDetachedFromWindow(View detachedView)
    {
        View host = this.host;
        host.getViewTreeObserver().removeOnPreDrawListener(this);
        host.removeOnAttachStateChangeListener(this);
        // Once the root is taken out of pendingSceneRoots, a later onPreDraw returns early without
        // starting anything.
        TransitionManager.pendingSceneRoots.remove(host);
        ArrayList runs = (ArrayList) TransitionManager.getRunningTransitions().get(host);
        // Each transition still recorded as running on this root gets enter(host) before the own
        // transition is resumed.
        if (runs != null && runs.size() > 0)
        {
            for (TransitionSet run : (ArrayList<TransitionSet>) runs)
            {
                run.enter(host);
            }
        }

        this.view.resume(true);
    }


    @Override
    public final boolean onPreDraw()
    {
        TransitionSet transitionSet = this.view;
        ViewGroup host = this.host;
        // Unregistering first makes this a one-shot listener. If the root is no longer pending,
        // for example because the detach callback already ran, nothing starts and returning true
        // lets the frame draw.
        host.getViewTreeObserver().removeOnPreDrawListener(this);
        host.removeOnAttachStateChangeListener(this);
        if (!TransitionManager.pendingSceneRoots.remove(host))
        {
            return true;
        }

        TransitionMap runningTransitions = TransitionManager.getRunningTransitions();
        ArrayList currentRuns = (ArrayList) runningTransitions.get(host);
        ArrayList previousRuns;
        // The first transition on a root creates its list in the shared map. Otherwise
        // previousRuns snapshots the transitions already running, taken before add so it excludes
        // the new one.
        if (currentRuns == null)
        {
            currentRuns = new ArrayList();
            runningTransitions.put(host, currentRuns);
            previousRuns = null;
        }
        else if (currentRuns.size() > 0)
        {
            previousRuns = new ArrayList(currentRuns);
        }
        else
        {
            previousRuns = null;
        }

        currentRuns.add(transitionSet);
        transitionSet.addListener(new RunningTransitionListener(this, runningTransitions));
        transitionSet.runTransition(host, false);
        // Transitions that were already running on this root get enter(host) after the new one has
        // started.
        if (previousRuns != null)
        {
            for (TransitionSet previous : (ArrayList<TransitionSet>) previousRuns)
            {
                previous.enter(host);
            }
        }

        // startItems and endItems are rebuilt on each run and stay index-aligned. Each pair holds
        // the matched start and end values, or null for a side that has no match.
        transitionSet.startItems = new ArrayList();
        transitionSet.endItems = new ArrayList();

        SharedState startState = transitionSet.startValues;
        SharedState endState = transitionSet.endValues;
        // Working maps built from the primary start and end maps. Each match removes its entries
        // here, and whatever is left becomes the unmatched sets.
        AnimationPool unmatchedStart = new TransitionMap((TransitionMap) startState.primary);
        AnimationPool unmatchedEnd = new TransitionMap((TransitionMap) endState.primary);

        // Match passes run in the order changeTypes lists them. A view matched in an earlier pass
        // has left the working maps and cannot match again. Values other than 1 to 4 are skipped.
        for (int typeIndex = 0; typeIndex < transitionSet.changeTypes.length; typeIndex++)
        {
            int matchType = transitionSet.changeTypes[typeIndex];
            if (matchType == 1)
            {
                // match by view instance
                for (int index = unmatchedStart.count - 1; index >= 0; index--)
                {
                    View startView = (View) unmatchedStart.keyAt(index);
                    if (startView != null && transitionSet.isValidTarget(startView))
                    {
                        TransitionValues endValues = (TransitionValues) unmatchedEnd.remove(startView);
                        if (endValues != null && transitionSet.isValidTarget(endValues.view))
                        {
                            TransitionValues startValues = (TransitionValues) unmatchedStart.removeAt(index);
                            transitionSet.startItems.add(startValues);
                            transitionSet.endItems.add(endValues);
                        }
                    }
                }
            }
            else if (matchType == 2)
            {
                // match by name
                AnimationPool startNames = (TransitionMap) startState.store;
                AnimationPool endNames = (TransitionMap) endState.store;
                int count = startNames.count;
                // Each start name is looked up among the end names. A pair counts only if both
                // views still have values in the working maps, and then both entries are removed.
                for (int index = 0; index < count; index++)
                {
                    View startView = (View) startNames.valueAt(index);
                    if (startView != null && transitionSet.isValidTarget(startView))
                    {
                        View endView = (View) endNames.get(startNames.keyAt(index));
                        if (endView != null && transitionSet.isValidTarget(endView))
                        {
                            TransitionValues startValues = (TransitionValues) unmatchedStart.get(startView);
                            TransitionValues endValues = (TransitionValues) unmatchedEnd.get(endView);
                            if (startValues != null && endValues != null)
                            {
                                transitionSet.startItems.add(startValues);
                                transitionSet.endItems.add(endValues);
                                unmatchedStart.remove(startView);
                                unmatchedEnd.remove(endView);
                            }
                        }
                    }
                }
            }
            else if (matchType == 3)
            {
                // match by view id
                SparseArray startIds = (SparseArray) startState.secondary;
                SparseArray endIds = (SparseArray) endState.secondary;
                int size = startIds.size();
                // Same scheme as the name pass, keyed by view id through the two SparseArrays.
                for (int index = 0; index < size; index++)
                {
                    View startView = (View) startIds.valueAt(index);
                    if (startView != null && transitionSet.isValidTarget(startView))
                    {
                        View endView = (View) endIds.get(startIds.keyAt(index));
                        if (endView != null && transitionSet.isValidTarget(endView))
                        {
                            TransitionValues startValues = (TransitionValues) unmatchedStart.get(startView);
                            TransitionValues endValues = (TransitionValues) unmatchedEnd.get(endView);
                            if (startValues != null && endValues != null)
                            {
                                transitionSet.startItems.add(startValues);
                                transitionSet.endItems.add(endValues);
                                unmatchedStart.remove(startView);
                                unmatchedEnd.remove(endView);
                            }
                        }
                    }
                }
            }
            else if (matchType == 4)
            {
                // match by item id
                IdentityList startItemIds = (IdentityList) startState.holder;
                IdentityList endItemIds = (IdentityList) endState.holder;
                int size = startItemIds.size();
                // Same scheme again, keyed by the item id that idAt returns for each start entry.
                for (int index = 0; index < size; index++)
                {
                    View startView = (View) startItemIds.get(index);
                    if (startView != null && transitionSet.isValidTarget(startView))
                    {
                        View endView = (View) endItemIds.get(startItemIds.idAt(index));
                        if (endView != null && transitionSet.isValidTarget(endView))
                        {
                            TransitionValues startValues = (TransitionValues) unmatchedStart.get(startView);
                            TransitionValues endValues = (TransitionValues) unmatchedEnd.get(endView);
                            if (startValues != null && endValues != null)
                            {
                                transitionSet.startItems.add(startValues);
                                transitionSet.endItems.add(endValues);
                                unmatchedStart.remove(startView);
                                unmatchedEnd.remove(endView);
                            }
                        }
                    }
                }
            }
        }

        // Leftover start values get a null partner; for example, a start-only view adds the pair
        // (its values, null).
        for (int index = 0; index < unmatchedStart.count; index++)
        {
            TransitionValues values = (TransitionValues) unmatchedStart.valueAt(index);
            if (transitionSet.isValidTarget(values.view))
            {
                transitionSet.startItems.add(values);
                transitionSet.endItems.add(null);
            }
        }

        // Leftover end values are paired with null on the start side, keeping both lists the same
        // length.
        for (int index = 0; index < unmatchedEnd.count; index++)
        {
            TransitionValues values = (TransitionValues) unmatchedEnd.valueAt(index);
            if (transitionSet.isValidTarget(values.view))
            {
                transitionSet.endItems.add(values);
                transitionSet.startItems.add(null);
            }
        }

        AnimationPool runningAnimators = TransitionSet.getRunningAnimators();
        int animatorCount = runningAnimators.count;
        WindowId windowId = host.getWindowId();
        // Walks the running animators backwards because entries may be removed. Only animators
        // whose view belongs to the host's window are considered.
        for (int index = animatorCount - 1; index >= 0; index--)
        {
            Animator animator = (Animator) runningAnimators.keyAt(index);
            if (animator != null)
            {
                TransitionInfo info = (TransitionInfo) runningAnimators.get(animator);
                if (info != null)
                {
                    TransitionSet runningTransition = info.sceneRoot;
                    View animatedView = info.view;
                    if (animatedView != null && windowId.equals(info.windowId))
                    {
                        TransitionValues oldValues = info.transition;
                        TransitionValues startValues = transitionSet.findStartValues(animatedView, true);
                        TransitionValues endValues = transitionSet.findEndValues(animatedView, true);
                        // If neither lookup finds values, the end values captured for the view in
                        // the primary map are used instead.
                        if (startValues == null && endValues == null)
                        {
                            endValues = (TransitionValues) ((TransitionMap) transitionSet.endValues.primary).get(animatedView);
                        }

                        // An animator is acted on only when this transition has values for its
                        // view and the running transition reports that a change is required from
                        // its old values to the new end values. An idle animator is only dropped
                        // from the map, while one that is started or running is cancelled.
                        if ((startValues != null || endValues != null) && runningTransition.isTransitionRequired(oldValues, endValues))
                        {
                            if (!animator.isRunning() && !animator.isStarted())
                            {
                                runningAnimators.remove(animator);
                            }
                            else
                            {
                                animator.cancel();
                            }
                        }
                    }
                }
            }
        }

        // The new animators are built from the paired lists only after conflicting ones are gone.
        transitionSet.runAnimators(host, transitionSet.startValues, transitionSet.endValues, transitionSet.startItems, transitionSet.endItems);
        transitionSet.useSurface();
        return true;
    }


    /**
     * Attach needs no handling; only detach and pre-draw do work.
     */
    @Override
    public final void onViewAttachedToWindow(View attachedView)
    {
    }
}
