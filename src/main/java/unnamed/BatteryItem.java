package unnamed;

import android.graphics.drawable.Drawable;

/** One device shown by MultiBatteryView: its icon and its charge level in percent, 0 to 100. */
public final class BatteryItem {
    public final Drawable icon;
    public int level;

    public BatteryItem(Drawable icon, int level) {
        this.icon = icon;
        this.level = Math.max(0, Math.min(100, level));
    }
}
