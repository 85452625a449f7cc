package lifecycle;

import android.view.View;
import android.view.ViewParent;

import com.lanravik.launcher.blur.BlurTarget;
import com.lanravik.launcher.dna.style.base.BaseOs;

import blur.BlurSettings;

/**
 * Links a dna view (BaseFrameLayout, BaseConstraintLayout, BaseLinearLayout) to the home's shared
 * blur: while the view is attached, the BlurTarget of the OS view holding it knows the view (and
 * the listener views under it) and tells them when the blur changes; update() redraws the view's
 * blurred background.
 */
public final class BlurInfo {
    private final View view;
    private BlurTarget target;

    /** The view and its blur settings (the dna views pass themselves for both). */
    public BlurInfo(View view, BlurSettings settings) {
        this.view = view;
    }

    /** The view came on screen: it joins the blur of the OS view that holds it, if any. */
    public void attach() {
        target = findTarget();
        if (target != null) {
            target.attach(view);
        }
    }

    /** The view left the screen: the blur no longer tells it of changes. */
    public void detach() {
        if (target != null) {
            target.detach(view);
            target = null;
        }
    }

    /** Redraws the view over the current blur. */
    public void update() {
        view.invalidate();
    }

    private BlurTarget findTarget() {
        if (view instanceof BaseOs) {
            return ((BaseOs) view).getBlurInfo();
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof BaseOs) {
                return ((BaseOs) parent).getBlurInfo();
            }
            parent = parent.getParent();
        }
        return null;
    }
}
