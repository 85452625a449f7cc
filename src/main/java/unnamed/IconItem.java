package unnamed;

import android.graphics.Bitmap;

/**
 * One icon-pack candidate of the edit-app page: the pack's bitmap for the app (IconPackTask2
 * collects them, the icon carousel shows them and ClickDispatcher4 applies the picked one).
 */
public final class IconItem {
    public Bitmap bitmap;

    public IconItem() {
    }
}
