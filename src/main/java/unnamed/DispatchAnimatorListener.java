package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Typeface;

import com.lanravik.adapter.view.FlowText;

/**
 * Animator callbacks for small looping and one-shot view animations, picked by kind. 15 moves a
 * FlowText to its next font each time its fade loop restarts; 21 lets a SearchDotsIndicator drop
 * its finished visibility animator.
 */
public final class DispatchAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public DispatchAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        if (kind == 15) {
            // The text is fully faded out at the loop point, so the font change is not seen.
            FlowText text = (FlowText) target;
            int count = text.fontNames == null ? 0 : text.fontNames.size();
            if (count == 0) return;
            text.index = (text.index + 1) % count;
            text.setTypeface(Typeface.create((String) text.fontNames.get(text.index), Typeface.NORMAL));
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (kind == 21) {
            SearchDotsIndicator indicator = (SearchDotsIndicator) target;
            // A newer animator may already have replaced this one; only the finished one is cleared.
            if (indicator.visibilityAnimator == animation) {
                indicator.visibilityAnimator = null;
            }
            indicator.invalidate();
        }
    }
}
