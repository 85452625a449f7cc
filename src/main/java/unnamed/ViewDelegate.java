package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Base of the small helpers that act for a view or a window. Which constructor a subclass calls
 * decides what the two holders carry:
 * <ul>
 * <li>(View): a view animation (ShowAnimator, ScaleTransition, FadeAnimator). contextHolder is
 * the view, stateHolder the {@link AnimatorConfig} it runs with (createState() unless a caller set
 * one); refreshView() puts the view in its start state, startAnimation(listener) runs it.</li>
 * <li>(WindowHost): a window host's delegate (LauncherActionDelegate, EffectRouter,
 * UmpConsentManager, ViewDelegateHolder). contextHolder and host are the window host, stateHolder
 * its context; init() runs at the end of construction.</li>
 * <li>(int count): an indeterminate indicator animation (AnimatedIndicatorState); stateHolder
 * is the list of count indicator states, driven through reset/start2/enable/disable/stop.</li>
 * <li>(AbstractGridPresenter, GridDragManager): a drop target on a grid (DropTarget);
 * contextHolder is the grid, stateHolder the presenter.</li>
 * </ul>
 */
public abstract class ViewDelegate {
    public Object contextHolder;
    public Object stateHolder;
    /** The window host, for the (WindowHost) form. */
    public Object host;

    public ViewDelegate(View view) {
        this.contextHolder = view;
    }

    public ViewDelegate(WindowHost host) {
        this.contextHolder = host;
        this.host = host;
        this.stateHolder = host instanceof Context ? host : host.getApplicationContext();
        init();
    }

    public ViewDelegate(int count) {
        ArrayList states = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            states.add(new ViewState());
        }
        this.stateHolder = states;
    }

    public ViewDelegate(AbstractGridPresenter helper, GridDragManager grid) {
        this.contextHolder = grid;
        this.stateHolder = helper;
    }

    // --- window host form ---

    /** Runs once the host is set; subclasses build what they need from it. */
    public void init() {
    }

    // --- view animation form ---

    /** The timing used when no caller set one: 300 ms, no delay, the default interpolator. */
    public AnimatorConfig createState() {
        AnimatorConfig config = new AnimatorConfig();
        config.duration = 300L;
        return config;
    }

    /** Puts the view in the state the animation starts from. */
    public void bindView(View view) {
    }

    /** Runs the animation; the listener may be null. */
    public void runAnimation(AnimatorListenerAdapter listener) {
    }

    public final AnimatorConfig ensureState() {
        if (!(this.stateHolder instanceof AnimatorConfig)) {
            this.stateHolder = createState();
        }
        return (AnimatorConfig) this.stateHolder;
    }

    public final void refreshView() {
        ensureState();
        bindView((View) this.contextHolder);
    }

    public final void startAnimation(AnimatorListenerAdapter listener) {
        ensureState();
        runAnimation(listener);
    }

    // --- indicator animation form ---

    public void reset() {
    }

    public void setListener2(AnimationCallback listener) {
    }

    public void start2() {
    }

    public void enable() {
    }

    public void disable() {
    }

    public void stop() {
    }
}
