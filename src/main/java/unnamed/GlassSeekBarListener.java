/*
 * One seek-bar listener class drives two sliders of GlassPlaygroundActivity, chosen by
 * listenerType. Type 0 sets the preview tile size, and any other type sets the corner rounding. A
 * user-driven change writes the new value into the activity's fields, stores it through CacheStore
 * under its own key and redraws the tile. Changes not made by the user (fromUser false) are
 * ignored. For the size slider, background refreshes during a drag are throttled, and one more
 * refresh runs when the touch ends.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.SeekBar;

import com.lanravik.launcher.one.settings.activity.GlassPlaygroundActivity;

public final class GlassSeekBarListener extends SeekBarListenerBase {

    public final int listenerType;
    public final GlassPlaygroundActivity activity;

    public GlassSeekBarListener(GlassPlaygroundActivity glassPlaygroundActivity, int i) {
        super(0);
        this.listenerType = i;
        this.activity = glassPlaygroundActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.listenerType) {
            case 0:
                if (z) {
                    GlassPlaygroundActivity glassPlaygroundActivity = this.activity;
                    // Progress under 30 is raised to 30, so the stored size never drops below 30;
                    // a drag to 12 stores 30.
                    glassPlaygroundActivity.previewSizePct = Math.max(30, i);
                    CacheStore.getInstance().putAsync(glassPlaygroundActivity.previewSizePct, "glass_preview_size_pct");
                    glassPlaygroundActivity.updateTileSize();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Throttle background refreshes while dragging
                    if (uptimeMillis - glassPlaygroundActivity.lastTimestamp >= 50) {
                        // lastTimestamp lives on the activity, so a refresh runs at most once per
                        // 50 ms of drag. The steps in between only resize the tile.
                        glassPlaygroundActivity.lastTimestamp = uptimeMillis;
                        glassPlaygroundActivity.refreshTileBackground();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                if (z) {
                    GlassPlaygroundActivity glassPlaygroundActivity2 = this.activity;
                    glassPlaygroundActivity2.cornerPct = i;
                    CacheStore.getInstance().putAsync(i, "glass_preview_corner_pct");
                    // The radius is cornerPct percent of half the tile side. With tileSizePx 200
                    // and 40%, that is 0.4 × 100 = 40 px, and 100% gives half the side.
                    float halfSize = glassPlaygroundActivity2.tileSizePx * 0.5f;
                    float radius = (glassPlaygroundActivity2.cornerPct / 100.0f) * halfSize;
                    IconBackground glassDrawable = glassPlaygroundActivity2.glassDrawable;
                    // An existing glass drawable is updated in place. Without one, a new
                    // background is built with this radius and set on the tile view.
                    if (glassDrawable != null) {
                        glassDrawable.setCornerRadius(radius);
                        return;
                    } else {
                        glassPlaygroundActivity2.tileView.setBackground(glassPlaygroundActivity2.createTileBackground(radius));
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.listenerType) {
            case 0:
                int i = GlassPlaygroundActivity.UNSET_FLAG;
                GlassPlaygroundActivity glassPlaygroundActivity = this.activity;
                // This last refresh draws the final size even when the throttle skipped the last
                // drag step.
                glassPlaygroundActivity.refreshTileBackground();
                return;
            default:
                return;
        }
    }
}
