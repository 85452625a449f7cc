/*
 * Base seek-bar listener tagged with a kind code; its touch start and stop callbacks do nothing,
 * onStartTrackingTouch is final, and subclasses may override onStopTrackingTouch and must supply
 * onProgressChanged.
 */
package unnamed;

import android.widget.SeekBar;

/** Abstract base for {@link SeekBar.OnSeekBarChangeListener}s with empty touch callbacks. */
public abstract class SeekBarListenerBase implements SeekBar.OnSeekBarChangeListener {
  public final int kind;

  public SeekBarListenerBase(int kind) {
    this.kind = kind;
  }

  private final void handleStart(SeekBar seekBar) {
  }

  private final void handleStop(SeekBar seekBar) {
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
