package unnamed;

import androidx.core.view.ViewCompat;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.lanravik.launcher.R;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsAnimator implements View.OnApplyWindowInsetsListener {

    public final InsetsListenerInfo delegateInfo;
    /**
     * Baseline insets that the next change is compared with; null until any are known.
     */
    public WindowInsetsCompat lastInsets;

    public WindowInsetsAnimator(View view, InsetsListenerInfo listenerInfo) {
        this.delegateInfo = listenerInfo;
        // Seeds the baseline from the view's current root insets, copied through the Builder; left
        // null when none are available.
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
        WindowInsetsCompat copy = null;
        if (rootInsets != null) {
            // The library's builder picks its implementation by SDK level (30+, 29, older).
            copy = new WindowInsetsCompat.Builder(rootInsets).build();
        }

        this.lastInsets = copy;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before the first layout there is nothing to animate from, so only the baseline is
        // updated.
        if (!view.isLaidOut()) {
            this.lastInsets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view);
            return view.getTag(R.id.tag_on_apply_window_listener) != null
                    ? windowInsets
                    : view.onApplyWindowInsets(windowInsets);
        }
        WindowInsetsCompat prev = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view);
        WindowInsetsCompat prevInsets = prev;
        // Falls back to the root insets; if there are still none, the new insets become the
        // baseline and nothing animates.
        if (this.lastInsets == null) {
            this.lastInsets = ViewCompat.getRootWindowInsets(view);
        }
        if (this.lastInsets == null) {
            this.lastInsets = prev;
            return view.getTag(R.id.tag_on_apply_window_listener) != null
                    ? windowInsets
                    : view.onApplyWindowInsets(windowInsets);
        }
        // Skips animating when the view's registered info already holds equal insets.
        InsetsListenerInfo info = InsetsAnimationDispatcher.getCallback(view);
        if (info != null && Objects.equals(info.insets, windowInsets)) {
            return view.getTag(R.id.tag_on_apply_window_listener) != null
                    ? windowInsets
                    : view.onApplyWindowInsets(windowInsets);
        }
        WindowInsetsCompat old = this.lastInsets;
        // Bit mask of the inset types whose values changed
        int mask = 0;
        // Inset types are single bits from 1 to 256, compared one at a time; e.g. if only type 8's
        // bottom changed, mask ends as 8.
        for (int type = 1; type <= 256; type <<= 1) {
            if (!prevInsets.getInsets(type).equals(old.getInsets(type))) {
                mask |= type;
            }
        }
        // Nothing changed, so there is no animation and the baseline is kept.
        if (mask == 0) {
            return view.getTag(R.id.tag_on_apply_window_listener) != null
                    ? windowInsets
                    : view.onApplyWindowInsets(windowInsets);
        }
        // If type 8 changed, PATH_INTERPOLATOR is used when its bottom grew and CONST_ZERO
        // otherwise; any other change uses DECELERATE.
        Interpolator interp = (mask & 8) != 0
                ? (prevInsets.getInsets(8).bottom > old.getInsets(8).bottom
                        ? InsetsAnimationDispatcher.PATH_INTERPOLATOR
                        : InsetsAnimationDispatcher.CONST_ZERO_INTERPOLATOR)
                : InsetsAnimationDispatcher.DECELERATE_INTERPOLATOR;
        // 160ms transition; progress starts at 0, and the animator's duration is read back from
        // this state.
        InsetsAnimationState animState = new InsetsAnimationState(mask, interp, 160L);
        animState.impl.setProgress(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                .setDuration(animState.impl.getDuration());
        Insets newRect = prevInsets.getInsets(mask);
        Insets oldRect = old.getInsets(mask);
        // Low and high bound each side across the old and new combined insets; e.g. a bottom going
        // from 0 to 300 gives low bottom 0 and high bottom 300.
        Insets2 low = Insets2.of(
                Math.min(newRect.left, oldRect.left), Math.min(newRect.top, oldRect.top),
                Math.min(newRect.right, oldRect.right), Math.min(newRect.bottom, oldRect.bottom));
        Insets2 high = Insets2.of(
                Math.max(newRect.left, oldRect.left), Math.max(newRect.top, oldRect.top),
                Math.max(newRect.right, oldRect.right), Math.max(newRect.bottom, oldRect.bottom));
        InsetsAnimationBounds animBounds = new InsetsAnimationBounds(0, low, high);
        // The dispatcher hears of the animation now, before the animator gets its listeners and
        // before the one-shot pre-draw task is registered.
        InsetsAnimationDispatcher.dispatchApplyInsets(view, animState, windowInsets, false);
        animator.addUpdateListener(new InsetsUpdateListener(animState, prev, old, mask, view));
        animator.addListener(new AnimatorEndListener(7, animState, view));
        // TaskRunner2 gets the state, bounds and animator and runs once, before the view's next
        // draw.
        androidx.core.view.OneShotPreDrawListener.add(view, new TaskRunner2(view, animState, animBounds, animator, 12, false));
        // The baseline moves to the new insets at once, so a change arriving mid-animation is
        // compared with these and not the old ones.
        this.lastInsets = prev;
        return view.getTag(R.id.tag_on_apply_window_listener) != null
                ? windowInsets
                : view.onApplyWindowInsets(windowInsets);
    }
}
