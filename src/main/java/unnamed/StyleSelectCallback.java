/*
 * Runnable whose kind picks an action on a LauncherStyleSelectView. Kind 0 scrolls to and selects
 * selectedView; 1 applies the style; 2 waits for scrolling to settle, then snaps to the centred
 * item; 3 calls onLocalesChanged on the launcher. Kind 4 starts the step sequence, 5 advances it,
 * and any other kind dims the icon. Kinds 2 and 4 share the view's idleRunnable.
 */
package unnamed;

import android.view.View;

import com.lanravik.launcher.one.home.DnaLauncher;

public final class StyleSelectCallback implements Runnable {
    public final int kind;

    public final LauncherStyleSelectView view;

    public StyleSelectCallback(LauncherStyleSelectView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LauncherStyleSelectView lsv = this.view;
                lsv.scrollToView(lsv.selectedView, false);
                lsv.selectStyleView(lsv.selectedView);
                lsv.updateItemScales();
                return;
            }
            case 1: {
                this.view.applyStyleAndFinish();
                return;
            }
            case 2: {
                LauncherStyleSelectView lsv = this.view;
                if (lsv.binding == null) {
                    return;
                }
                // A missing binding or a detached view stops the polling without reposting.
                if (!lsv.isAttachedToWindow()) {
                    return;
                }
                int scrollX = lsv.binding.styleSelectScroll.getScrollX();
                // Example: scrollX 300 against a stored 0 stores 300, counts 1 and checks again in
                // 80 ms; a later run that sees 300 again settles. Once the count reaches 8 it
                // settles even while still moving.
                if (scrollX != lsv.lastScrollPosition) {
                    // Still scrolling: re-check later, at most 8 times
                    if (lsv.animationState < 8) {
                        lsv.lastScrollPosition = scrollX;
                        lsv.animationState = lsv.animationState + 1;
                        lsv.binding.styleSelectScroll.postDelayed(lsv.idleRunnable, 80L);
                        return;
                    }
                }
                View centered = lsv.findCenteredView();
                if (centered != null) {
                    lsv.scrollToView(centered, true);
                    lsv.selectStyleView(centered);
                    lsv.updateItemScales();
                }
                return;
            }
            case 3: {
                LauncherStyleSelectView lsv = this.view;
                ((DnaLauncher) lsv.itemFactory).onLocalesChanged();
                return;
            }
            case 4: {
                LauncherStyleSelectView lsv = this.view;
                // hasPendingScroll is set below and never cleared here, so later kind 4 runs
                // return at once.
                if (lsv.hasPendingScroll) {
                    return;
                }
                if (lsv.binding == null) {
                    return;
                }
                if (!lsv.isAttachedToWindow()) {
                    return;
                }
                lsv.hasPendingScroll = true;
                lsv.isSequenceRunning = true;
                lsv.sequenceStep = 0;
                // Any queued idle check is cancelled before the sequence begins.
                lsv.binding.styleSelectScroll.removeCallbacks(lsv.idleRunnable);
                lsv.runNextStep();
                return;
            }
            case 5: {
                LauncherStyleSelectView lsv = this.view;
                lsv.runNextStep();
                return;
            }
            default: {
                LauncherStyleSelectView lsv = this.view;
                float dimAlpha = 0.38200003F;
                BundleUtils.applyDimAlpha(lsv.binding.iconView, dimAlpha);
            }
        }
    }
}
