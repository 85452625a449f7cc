/*
 * Single seek bar listener whose behaviour depends on the type code and the target it was built
 * with. Code 0 forwards to a DnaSettingSeekbar's own listener and debounces non-touch changes.
 * Code 1 snaps HoloSettings sliders to allowed values and refreshes the preview. Code 2 reports
 * user progress offset by a minimum, code 3 forwards to a Consumer2, and any other code drives a
 * ValuePresenter. target must have the class the code expects, or the casts fail.
 */
package unnamed;

import binding.ViewBinding;
import android.os.Handler;
import android.widget.SeekBar;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

import java.util.function.IntConsumer;

public final class SeekBarDispatcher implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final Object target;

    public SeekBarDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // No-op handlers for the cases that do not react to tracking touches.
    private final void skipStartTrackingForLayout(SeekBar seekBar) {}

    private final void skipStartTrackingForOffset(SeekBar seekBar) {}

    private final void skipStartTrackingForConsumer(SeekBar seekBar) {}

    private final void skipStartTrackingForPresenter(SeekBar seekBar) {}

    private final void skipStopTrackingForLayout(SeekBar seekBar) {}

    private final void skipStopTrackingForOffset(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.type) {
            case 0: {
                DnaSettingSeekbar seekbar = (DnaSettingSeekbar) this.target;
                ActionTask3 pendingRunnable = seekbar.pendingRunnable;
                Handler handler = seekbar.handler;
                SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = seekbar.seekBarListener;
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onProgressChanged(seekBar, i, z);
                }
                // z is true for user changes, and active is set between the start and stop of a
                // touch, so this path covers user changes made without dragging, such as key
                // presses. Each change removes the queued runnable and posts it again, so it runs
                // once, 300 ms after the last change in a burst.
                if (z && !seekbar.active) {
                    // tracking is cleared while the old callback is removed and set again once the
                    // new one is queued.
                    seekbar.tracking = false;
                    handler.removeCallbacks(pendingRunnable);
                    seekbar.tracking = true;
                    handler.postDelayed(pendingRunnable, 300L);
                }
                return;
            }
            case 1: {
                HoloSettingsPage page = (HoloSettingsPage) this.target;
                ViewBinding binding = (ViewBinding) page.binding;
                // Each slider is matched by identity to find its clamp rule; a value outside the
                // allowed set is replaced with the snapped one, and the method returns before
                // refreshing the preview.
                if (seekBar == ((HoloSettingsBinding) binding).seekHue.getSeekBar()) {
                    int snapped = HoloSettings.clampLabelSize(i);
                    if (snapped != i) {
                        ((HoloSettingsBinding) binding).seekHue.setProgress(snapped);
                        return;
                    }
                } else if (seekBar == ((HoloSettingsBinding) binding).seekSaturation.getSeekBar()) {
                    int snapped = HoloSettings.clampInertiaDamping(i);
                    if (snapped != i) {
                        ((HoloSettingsBinding) binding).seekSaturation.setProgress(snapped);
                        return;
                    }
                } else if (seekBar == ((HoloSettingsBinding) binding).seekBrightness.getSeekBar() || seekBar == ((HoloSettingsBinding) binding).seekSize.getSeekBar()) {
                    int snapped = HoloSettings.clampSensitivity(i);
                    if (snapped != i) {
                        if (seekBar == ((HoloSettingsBinding) binding).seekBrightness.getSeekBar()) {
                            ((HoloSettingsBinding) binding).seekBrightness.setProgress(snapped);
                            return;
                        } else {
                            ((HoloSettingsBinding) binding).seekSize.setProgress(snapped);
                            return;
                        }
                    }
                } else if (seekBar == ((HoloSettingsBinding) binding).seekSpread.getSeekBar()) {
                    int snapped = HoloSettings.clampSensitivity(i);
                    if (snapped != i) {
                        ((HoloSettingsBinding) binding).seekSpread.setProgress(snapped);
                        return;
                    }
                } else if (seekBar == ((HoloSettingsBinding) binding).seekAlpha.getSeekBar()) {
                    int snapped = HoloSettings.clampEdgeIconRatio(i);
                    if (snapped != i) {
                        ((HoloSettingsBinding) binding).seekAlpha.setProgress(snapped);
                        return;
                    }
                }
                // Reached when the value was already allowed or the seek bar matched no known
                // slider.
                page.refreshPreview();
                return;
            }
            case 2: {
                IconSliderLayout offsetBinder = (IconSliderLayout) this.target;
                IntConsumer intConsumer = offsetBinder.progressListener;
                if (z && intConsumer != null) {
                    // Progress starts at 0, so minValue shifts it into the real range: with
                    // minValue 10, progress 5 reports 15. Programmatic changes are not reported.
                    intConsumer.accept(i + offsetBinder.minValue);
                }
                return;
            }
            case 3:
                // Only user changes are forwarded here; onStopTrackingTouch also forwards the
                // final progress.
                if (z) {
                    ((Consumer2) this.target).accept(i);
                }
                return;
            default: {
                ValuePresenter presenter = (ValuePresenter) this.target;
                // Every change updates and applies the value. Programmatic changes are committed
                // at once, while user drags are committed when the touch stops.
                presenter.value = i;
                presenter.applyValue(i);
                if (!z) {
                    ValuePresenter.commit(presenter, i);
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0: {
                DnaSettingSeekbar seekbar = (DnaSettingSeekbar) this.target;
                // Marking the touch active and cancelling the queued runnable keeps the debounce
                // path from firing during a drag.
                seekbar.active = true;
                seekbar.tracking = false;
                seekbar.handler.removeCallbacks(seekbar.pendingRunnable);
                SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = seekbar.seekBarListener;
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0: {
                DnaSettingSeekbar seekbar = (DnaSettingSeekbar) this.target;
                // active is cleared before stopTracking runs, so later key changes debounce again.
                seekbar.active = false;
                seekbar.stopTracking(seekBar);
                return;
            }
            // Codes 1 and 2 do nothing when a touch ends.
            case 1:
            case 2:
                break;
            case 3:
                ((Consumer2) this.target).accept(seekBar.getProgress());
                break;
            default:
                ValuePresenter.commit((ValuePresenter) this.target, seekBar.getProgress());
                return;
        }
    }
}
