package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Finishes a page change on a WidgetStackView once its animator ends.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final WidgetStackView view;
    public final int targetPosition;
    public final int originalPosition;

    public AnimationEndListener(WidgetStackView view, int targetPosition, int originalPosition) {
        super();
        this.view = view;
        this.targetPosition = targetPosition;
        this.originalPosition = originalPosition;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A cancelled animation leaves the view's page state untouched.
        if (cancelled) {
            return;
        }
        view.pendingPage = -1;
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
            AppInfoFactory.stringCache(legalPackage, AppInfoFactory.readState(legalPackage).entries, view.currentPage);
            ApkSigningBlockVerifier.getInstance().onCallback(legalPackage, null);
        }
        view.animateIndicator(0.0f, 350L, 800L);
        view.animateBackground(0.0f, 350L, 800L);
        view.pageAnimator = null;
    }
}
