package unnamed;

import android.view.View;

import utils.HapticUtils;

/**
 * Clicks of the launcher-style picker. Kind 0, a style card: stops the scripted preview, centres
 * the card and selects its style. Kind 1, the next button: fades the picker out, and the fade's
 * end (TaggedAnimatorListener 27) applies the chosen style.
 */
public final class StyleClickListener implements View.OnClickListener {
    public final LauncherStyleSelectView owner;
    public final int kind;

    public StyleClickListener(LauncherStyleSelectView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LauncherStyleSelectView page = this.owner;
        if (page.binding == null || !page.isAttachedToWindow()) {
            return;
        }
        page.isSequenceRunning = false;
        page.removeCallbacks(page.delayedStepRunnable);
        page.removeCallbacks(page.advanceRunnable);
        switch (this.kind) {
            case 0:
                if (page.selectedView != view) {
                    HapticUtils.vibrate(16L, 128);
                }
                page.scrollToView(view, true);
                page.selectStyleView(view);
                return;
            default:
                // One exit per page: the button stops taking clicks once the fade starts.
                page.binding.nextLayout.setEnabled(false);
                page.binding.userConfigSetup.animate().alpha(0f).setDuration(250L)
                        .setListener(new TaggedAnimatorListener(27, page)).start();
                return;
        }
    }
}
