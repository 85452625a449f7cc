/*
 * Forwards seek bar progress as a Float to a consumer and refreshes the activity's tile
 * background, throttled while dragging and always when the touch ends.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.SeekBar;

import com.lanravik.launcher.one.settings.activity.GlassPlaygroundActivity;

import java.util.function.Consumer;

public final class ProgressSliderListener extends SeekBarListenerBase {

    public final GlassPlaygroundActivity activity;
    public final Consumer callback;

    public ProgressSliderListener(
        GlassPlaygroundActivity activity,
        Consumer callback) {
        super(0);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code is ignored, so it never reaches the consumer.
        if (!fromUser) return;
        Float value = progress / 1F;
        callback.accept(value);
        long uptime = SystemClock.uptimeMillis();
        // Throttle effect updates while dragging.
        if (uptime - activity.lastTimestamp >= 50L) {
            activity.lastTimestamp = uptime;
            activity.refreshTileBackground();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Float value = seekBar.getProgress() / 1F;
        callback.accept(value);
        WallpaperUtils.notifyWallpaperChanged();
        activity.refreshTileBackground();
    }
}
