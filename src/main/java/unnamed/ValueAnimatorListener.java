/*
 * Animator update listener whose mode picks the target and the effect. Mode 0 feeds the animated
 * value to an AppLibraryPanel as its progress. Mode 1 cross-fades that panel's category grid
 * against its category panel. Any other mode moves a SearchBarWidget's menu overlay vertically by
 * the value.
 */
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
                // The value comes from the animator given at construction, not from the callback
                // argument.
                float val = (float) animator.getAnimatedValue();
                AppLibraryPanel appLibraryView = (AppLibraryPanel)target;
                appLibraryView.applyProgress(val);
                // progress is stored after applyProgress, so the field still holds the previous
                // value while applyProgress runs.
                appLibraryView.progress = val;
                break;
            }
            case 1: {
                AppLibraryPanel appLibraryView = (AppLibraryPanel)target;
                final float val = (float) animator.getAnimatedValue();
                appLibraryView.progress = val;
                CloudCategoryEntryManager categoryHolder = appLibraryView.homeContent;
                // Grid alpha is 1 - val clamped to [0, 1]; for example, val 0.25 gives 0.75 and
                // val 1.2 gives 0.
                float alpha = Math.max(0.0f, Math.min(1.0f, 1.0f - val));
                categoryHolder.gridView.setAlpha(alpha);
                categoryHolder.entryAlpha = alpha;
                categoryHolder.updateEntryAlpha();
                DeferredRefreshView updateView = categoryHolder.refreshView;
                if (updateView != null) {
                    // Restart the delayed update
                    updateView.refreshReason = "categoryAlphaChanged";
                    updateView.refreshPending = true;
                    Runnable pendingUpdate = updateView.refreshRunnable;
                    // Removing before re-posting means frames in quick succession keep moving one
                    // refresh to 160 ms after the latest frame, instead of queuing one refresh per
                    // frame.
                    updateView.removeCallbacks(pendingUpdate);
                    updateView.postDelayed(pendingUpdate, 160L);
                }
                // The category panel's alpha follows progress, the opposite of the grid. It gets
                // visibility 8 (GONE) when progress is 0 or below and 0 (VISIBLE) otherwise.
                appLibraryView.categoryPanel.contentView.setAlpha(appLibraryView.progress);
                int i = appLibraryView.progress > 0.0f ? 0 : 8;
                appLibraryView.categoryPanel.setPanelVisibility(i);
                break;
            }
            default: {
                float val = (float) animator.getAnimatedValue();
                SearchBarWidget section = (SearchBarWidget)target;
                section.menuOverlay.setTranslationY(val);
                break;
            }
        }
    }
}
