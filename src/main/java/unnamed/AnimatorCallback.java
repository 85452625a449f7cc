/*
 * One AnimatorListenerAdapter serves several unrelated animations, and kind decides how owner,
 * values and callback are read in each callback. Kind 1 treats owner as an AnimationRunner and
 * values as its listener list, and on cancel it clears running and notifies. On end, kind 1 and
 * every kind without its own case do the same and also run the PendingAction held in callback.
 * Kinds 2, 7 and 23 come from the typed constructors, which leave values and callback null, and
 * their branches never read those fields.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;
    public final Cloneable values;
    public final Object callback;

    /**
     * General constructor for kinds 0 and 1 and any kind that reaches the default end branch;
     * values and callback must match what that branch casts them to.
     */
    public AnimatorCallback(Object owner, Cloneable values, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.values = values;
        this.callback = callback;
    }

    /** Kind 2: SearchBarFragment's translation reset, with the overlay it moves. */
    public AnimatorCallback(int kind, SearchBarFragment fragment, android.view.View overlay) {
        this.kind = kind;
        this.owner = fragment;
        this.values = null;
        this.callback = overlay;
    }

    /** Kind 7: the slide-in of an ActionTask3 kind-8 task (its target is the SlideInPanel). */
    public AnimatorCallback(int kind, ActionTask3 task) {
        this.kind = kind;
        this.owner = task;
        this.values = null;
        this.callback = null;
    }

    /** Kind 23: a PulseAnimationDrawable's repeating animator. */
    public AnimatorCallback(int kind, PulseAnimationDrawable drawable) {
        this.kind = kind;
        this.owner = drawable;
        this.values = null;
        this.callback = null;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Kind 23 moves on to the next indicator colour at each cycle; other kinds ignore repeats.
        if (kind == 23) {
            PulseAnimationDrawable drawable = (PulseAnimationDrawable) owner;
            // With three sizes, state goes 0, 1, 2, 0 over successive repeats; started is set on
            // each repeat.
            drawable.state = (drawable.state + 1) % drawable.config.sizes.length;
            drawable.started = true;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 1: {
                // Cancel only clears running and notifies; the PendingAction runs only from
                // onAnimationEnd.
                AnimationRunner runner = (AnimationRunner) owner;
                runner.running = false;
                AnimationRunner.notifyListeners(runner, (ArrayList) values);
                break;
            }
            default: {
                super.onAnimationCancel(animator);
                break;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            default: {
                AnimationRunner runner = (AnimationRunner) owner;
                runner.running = false;
                AnimationRunner.notifyListeners(runner, (ArrayList) values);
                ((PendingAction) callback).run();
                break;
            }
            // Kind 23 needs nothing at the end, because its work happens on each repeat.
            case 23:
                break;
            case 7: {
                // The slid-in content settles at its place.
                View content = ((SlideInPanel) ((ActionTask3) owner).target).contentView;
                if (content != null) {
                    content.setTranslationY(0.0F);
                }
                break;
            }
            case 2: {
                // The reset only has to stop being the fragment's current animator once it ends.
                SearchBarFragment fragment = (SearchBarFragment) owner;
                if (fragment.translationAnimator == animator) {
                    fragment.translationAnimator = null;
                }
                break;
            }
            case 0: {
                // Kind 0 acts only while the animator in values is still the holder's primary
                // animator. It then stores a new AnimatorFrameCallback in secondary and posts it
                // for the next frame, so the end of a replaced animator is ignored.
                DynamicHolder dynamicHolder = (DynamicHolder) owner;
                ValueAnimator valueAnimator = (ValueAnimator) dynamicHolder.primary;
                ValueAnimator valueAnimator2 = (ValueAnimator) values;
                if (valueAnimator == valueAnimator2) {
                    MultiHolder2 multiHolder2 = (MultiHolder2) callback;
                    AnimatorFrameCallback frameCallback = new AnimatorFrameCallback(this, valueAnimator2, multiHolder2);
                    dynamicHolder.secondary = frameCallback;
                    Choreographer.getInstance().postFrameCallback(frameCallback);
                    break;
                }
                break;
            }
        }
    }
}
