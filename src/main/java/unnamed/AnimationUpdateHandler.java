/*
 * Routes each frame of a ValueAnimator to one effect, picked by the kind fixed at construction,
 * with target and payload cast to the types that kind expects. No state is kept between frames;
 * each update reads the animator's current value or fraction afresh.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class AnimationUpdateHandler
implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;
    public final Object payload;

    /**
     * Arguments arrive as kind, target, payload, in that order, unlike the field order.
     */
    public AnimationUpdateHandler(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }

    /**
     * Kinds 0, 1 and 2 have their own handling; any other kind fades a ViewState's current background.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int n = this.kind;
        Object object = this.payload;
        Object object2 = this.target;
        switch (n) {
            default: {
                ViewState viewState = (ViewState)object2;
                IconBackground background = (IconBackground)object;
                // A background that is no longer current is left alone, so an old fade cannot
                // overwrite its replacement.
                if (!(viewState.currentBackground != background)) {
                    background.setAlpha((Integer)valueAnimator.getAnimatedValue());
                }
                return;
            }
            case 2: {
                FolderModule folderModule = (FolderModule)object2;
                View view = (View)object;
                // Returns when another animator has replaced this one as the folder's background
                // animator.
                if (folderModule.backgroundAnimator != valueAnimator) return;
                if (!(folderModule.backdropView != view)) {
                    view.setAlpha(((Float)valueAnimator.getAnimatedValue()).floatValue());
                }
                return;
            }
            case 1: {
                ((ProgressSink)object2).apply(((GestureType)object).interpolate(valueAnimator.getAnimatedFraction()));
                return;
            }
            // Case 0 has no body and drops out of the switch into the drawable code below.
            case 0: 
        }
        Drawable drawable = (ProgressDrawable)object2;
        ProgressState state = (ProgressState)object;
        // Invalidation needs a running state with a nonzero mode and a visible drawable.
        if (!state.isRunning(true) || state.mode == 0) return;
        if (!drawable.isVisible()) return;
        drawable.invalidateSelf();
    }
}
