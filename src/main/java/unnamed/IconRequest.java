/*
 * Holds the state of one icon load. The source and whether it came from cache are set at
 * construction, and the bitmap, view, callback and status flags start as null or false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public final class IconRequest {
    public final SettingsData source;
    public ThemePreviewSection callback;
    public Bitmap bitmap;
    public boolean failed;
    public boolean fromCache;
    public boolean loaded;
    public boolean ready;
    public View view;

    public IconRequest(SettingsData iconSource, boolean z) {
        this.source = iconSource;
        this.fromCache = z;
    }
}
