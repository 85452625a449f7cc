/*
 * Plain holder for a view, a bitmap, a layout snapshot, the settings and three flags. The
 * constructor sets only settings and enabled, so the other fields start null or false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public final class ViewSnapshotHolder {
    public Bitmap bitmap;
    public final SettingsData settings;
    public View view;
    public LayoutSnapshot layoutSnapshot;
    public boolean enabled;
    public boolean dirty;
    public boolean rendered;

    public ViewSnapshotHolder(SettingsData settingsData, boolean enabled) {
        this.settings = settingsData;
        this.enabled = enabled;
    }
}
