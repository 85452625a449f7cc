package unnamed;

import android.animation.ValueAnimator;

public final class ValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final ValueAnimator animator;
    public final int mode;

    public ValueAnimatorListener(Object target, ValueAnimator animator, int mode) {
        this.mode = mode;
        this.target = target;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {
                float val = (float) animator.getAnimatedValue();
                AppLibraryDragView appLibraryView = (AppLibraryDragView)target;
                appLibraryView.applyProgress(val);
                appLibraryView.progress = val;
                break;
            }
            case 1: {
                AppLibraryDragView appLibraryView = (AppLibraryDragView)target;
                final float val = (float) animator.getAnimatedValue();
                appLibraryView.progress = val;
                CategoryHolder categoryHolder = appLibraryView.categoryHolder;
                float alpha = Math.max(0.0f, Math.min(1.0f, 1.0f - val));
                categoryHolder.categoryView.setAlpha(alpha);
                categoryHolder.categoryAlpha = alpha;
                categoryHolder.onCategoryAlphaChanged();
                DeferredUpdateView updateView = categoryHolder.updateView;
                if (updateView != null) {
                    // Restart the delayed update
                    updateView.updateReason = "categoryAlphaChanged";
                    updateView.updateRequested = true;
                    Runnable pendingUpdate = updateView.pendingUpdate;
                    updateView.removeCallbacks(pendingUpdate);
                    updateView.postDelayed(pendingUpdate, 160L);
                }
                appLibraryView.appListHolder.contentView.setAlpha(appLibraryView.progress);
                int i = appLibraryView.progress > 0.0f ? 0 : 8;
                appLibraryView.appListHolder.setContentVisibility(i);
                break;
            }
            default: {
                float val = (float) animator.getAnimatedValue();
                SearchBarWidget section = (SearchBarWidget)target;
                section.searchBarLayout.setTranslationY(val);
                break;
            }
        }
    }
}
