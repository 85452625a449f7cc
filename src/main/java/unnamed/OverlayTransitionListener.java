/*
 * Keeps overlayView in the container's view overlay while an animated transition runs, and tags
 * savedView with it under save_overlay_view while it is shown. A forward end, a one-argument end
 * or a transition error detaches it through removeOverlay. A reverse start attaches it again.
 * Pause and resume take it out of the overlay and put it back without touching the tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

public final class OverlayTransitionListener extends AnimatorListenerAdapter implements StateListener5 {
    public final ViewTransition transition;
    public final ViewGroup container;
    public final View overlayView;
    public final View savedView;
    /**
     * Starts true and is cleared by removeOverlay, so onError only detaches when no earlier end
     * has already done so.
     */
    public boolean overlayActive = true;

    public OverlayTransitionListener(ViewTransition transition, ViewGroup container, View overlayView, View savedView) {
        this.transition = transition;
        this.container = container;
        this.overlayView = overlayView;
        this.savedView = savedView;
    }

    @Override
    public final void onEvent(AnimatedTransition stateEvent) {

    }

    @Override
    public final void onClose() {

    }

    @Override
    public final void onOpen(AnimatedTransition stateEvent) {
        // Unregisters this listener from the transition event, so later transition callbacks such
        // as onError no longer reach it.
        stateEvent.removeListener(this);
    }

    @Override
    public final void onRelease() {

    }

    @Override
    public final void onError(AnimatedTransition stateEvent) {
        if (this.overlayActive) {
            removeOverlay();
        }
    }

    public final void removeOverlay() {
        // Clearing the tag alongside the removal keeps savedView from still pointing at a view
        // that is no longer in the overlay.
        this.savedView.setTag(R.id.save_overlay_view, null);
        this.container.getOverlay().remove(this.overlayView);
        this.overlayActive = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        if (!isReverse) {
            removeOverlay();
        }
    }

    @Override
    public final void onAnimationPause(Animator animator) {
        // Only the overlay entry is removed here; the tag and overlayActive stay set so that
        // resume can restore the view.
        this.container.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onAnimationResume(Animator animator) {
        View view = this.overlayView;
        // A view that gained another parent while paused cannot be added to the overlay, so the
        // transition is cancelled instead.
        if (view.getParent() != null) {
            this.transition.cancel();
        } else {
            this.container.getOverlay().add(view);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        // Only a reverse start attaches the view again, undoing what removeOverlay detached when
        // the forward run ended.
        if (isReverse) {
            this.savedView.setTag(R.id.save_overlay_view, this.overlayView);
            this.container.getOverlay().add(this.overlayView);
            this.overlayActive = true;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Unlike the two-argument form, this removes the overlay whatever the direction.
        removeOverlay();
    }
}
