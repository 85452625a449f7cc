/*
 * Drives an AppLibraryPanel from a float animation, with mode choosing the behavior. Mode 0 passes
 * each frame value to applyProgress and then records it as progress. Any other mode stores the
 * value as progress and fades the home content's grid out as the category panel fades in. It also
 * schedules a delayed refresh on the sort hint container and shows the category panel only while
 * progress is above zero.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class PanelAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ValueAnimator animator;
    public final AppLibraryPanel owner;

    public PanelAnimatorListener(AppLibraryPanel panel, ValueAnimator valueAnimator, int mode) {
        this.mode = mode;
        this.owner = panel;
        this.animator = valueAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int mode = this.mode;
        AppLibraryPanel owner = this.owner;
        ValueAnimator animator = this.animator;
        switch (mode) {
            case 0: {
                float v = (Float)animator.getAnimatedValue();
                owner.applyProgress(v);
                // Written after applyProgress, so during that call owner.progress still holds the
                // previous frame's value.
                owner.progress = v;
                return;
            }
            default: {
                float val = owner.progress = (Float) animator.getAnimatedValue();
                CloudCategoryEntryManager homeContent = owner.homeContent;
                homeContent.getClass();
                float v2 = 1.0F - val;
                // Clamped to 0..1; example: 0.25 gives grid alpha 0.75, and an overshoot to 1.2
                // gives 0 instead of a negative alpha.
                float max = Math.max(0.0F, Math.min(1.0F, v2));
                homeContent.gridView.setAlpha(max);
                homeContent.entryAlpha = max;
                homeContent.updateEntryAlpha();
                PrivateSpaceFolderView container = homeContent.sortHint;
                if (container != null) {
                    container.refreshReason = "categoryAlphaChanged";
                    container.refreshPending = true;
                    Runnable deferredTask = container.lockRefreshRunnable;
                    // Removing the pending runnable before reposting means a burst of frames
                    // triggers one refresh, 160 ms after the last frame.
                    container.removeCallbacks(deferredTask);
                    container.postDelayed(deferredTask, 160L);
                }

                CategoryPanel categoryPanel = owner.categoryPanel;
                float progress = owner.progress;
                categoryPanel.view.setAlpha(progress);
                // At exactly 0 the panel is GONE, so it takes no layout space once fully faded.
                int visibility = owner.progress > 0.0F ? View.VISIBLE : View.GONE;
                owner.categoryPanel.setPanelVisibility(visibility);
            }
        }
    }
}
