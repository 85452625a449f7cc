package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Finishes a page change on a WidgetStackView once its animator ends; built with a kind and a
 * Runnable instead, it runs that Runnable when the animator ends.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final WidgetStackView view;
    public final int targetPosition;
    public final int originalPosition;
    /** Set for the end-action role (AnimatorUtils.animate, kind 25): run once the animator ends. */
    public final Runnable endAction;

    public AnimationEndListener(WidgetStackView view, int targetPosition, int originalPosition) {
        super();
        this.view = view;
        this.targetPosition = targetPosition;
        this.originalPosition = originalPosition;
        this.endAction = null;
    }

    /** Runs endAction when the animator ends, cancelled or not (kind 25). */
    public AnimationEndListener(int kind, Runnable endAction) {
        super();
        this.view = null;
        this.targetPosition = -1;
        this.originalPosition = -1;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (endAction != null) {
            endAction.run();
            return;
        }
        // A cancelled animation leaves the view's page state untouched.
        if (cancelled) {
            return;
        }
        view.targetPage = -1;
        int total = view.getChildCount() - 1;
        // Clamp to a valid child index. With no children, total is -1 and the page becomes 0.
        int clamped = Math.max(0, Math.min(targetPosition, total));
        view.currentPage = clamped;
        view.resetChildTransforms();
        view.updateChildVisibility();
        // Persist the page and notify only when it actually differs from where the animation
        // started.
        if (originalPosition != view.currentPage) {
            LauncherItemEntity legalPackage = view.getMetaData();
            AppInfoFactory.setStackOrientation(legalPackage, AppInfoFactory.readStackCore(legalPackage).orientation, view.currentPage);
            ApkSigningBlockVerifier.getInstance().onCallback(legalPackage, null);
        }
        view.animateIndicatorAlpha(0.0f, 350L, 800L);
        view.animateBackgroundAlpha(0.0f, 350L, 800L);
        view.pageAnimator = null;
    }
}
