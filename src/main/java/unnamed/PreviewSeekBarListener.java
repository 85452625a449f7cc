/*
 * A seekbar listener for the unlock-animation settings page. It forwards live progress into the
 * page's animation preview and replays the preview when the user lets go. Kind picks the preview
 * property: 0 the initial scale, 1 the maximum delay, any other value the duration. The binding is
 * read from the owner on every event, so it must already be a ClassicAnimConfigBinding when the
 * seekbar first reports.
 */
package unnamed;

import android.widget.SeekBar;

public final class PreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final UnlockAnimSettingsPage owner;

    public PreviewSeekBarListener(final UnlockAnimSettingsPage owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private void dispatchStart(final SeekBar seekBar) {
    }

    private void dispatchProgress(final SeekBar seekBar) {
    }

    private void dispatchStop(final SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        // Progress reaches the preview on each change, whether set by the user or by code, since
        // the fromUser flag is not checked.
        switch (this.kind) {
            case 0: {
                ((ClassicAnimConfigBinding)this.owner.binding).animPreview.setInitialScale(n);
                return;
            }
            case 1: {
                ((ClassicAnimConfigBinding)this.owner.binding).animPreview.setMaxDelay(n);
                return;
            }
            default: {
                ((ClassicAnimConfigBinding)this.owner.binding).animPreview.setDuration(n);
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        // Touch start needs no action for any kind.
        switch (this.kind) {
            default: {}
        }
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        // Stopping works the same for every kind: markFeedbackShown is called, then the preview
        // restarts with the latest values.
        switch (this.kind) {
            case 0: {
                UnlockAnimSettingsPage.markFeedbackShown();
                ((ClassicAnimConfigBinding)this.owner.binding).animPreview.startAnimation();
                return;
            }
            case 1: {
                UnlockAnimSettingsPage.markFeedbackShown();
                ((ClassicAnimConfigBinding)this.owner.binding).animPreview.startAnimation();
                return;
            }
            default: {
                UnlockAnimSettingsPage.markFeedbackShown();
                ((ClassicAnimConfigBinding)this.owner.binding).animPreview.startAnimation();
            }
        }
    }
}
