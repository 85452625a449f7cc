/*
 * Counts down five seconds in one-second ticks for a FeatureGuideDialog, reports the seconds left
 * on each tick, and enables the close button when time runs out.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class DismissCountdownTimer extends CountDownTimer {
    public final FeatureGuideDialog owner;

    public DismissCountdownTimer(FeatureGuideDialog featureGuideDialog) {
        super(5000L, 1000L);
        this.owner = featureGuideDialog;
    }

    @Override
    public final void onFinish() {
        FeatureGuideDialog featureGuideDialog = this.owner;
        // Both flags are updated before the null check, so the dialog is marked finished even
        // without a close button.
        featureGuideDialog.autoAdvanceTimer = null;
        featureGuideDialog.closeIsX = true;
        TextView textView = featureGuideDialog.closeButton;
        if (textView == null) {
            return;
        }
        textView.setText("\u2715");
        featureGuideDialog.closeButton.setEnabled(true);
        featureGuideDialog.closeButton.setAlpha(1.0f);
        featureGuideDialog.updateCloseButton();
    }

    @Override
    public final void onTick(long j) {
        // Rounds up, so 4,200 ms left reports 5, and never reports below 1.
        int ceil = Math.max(1, (int) Math.ceil(j / 1000.0d));
        this.owner.updateCountdown(ceil);
    }
}
