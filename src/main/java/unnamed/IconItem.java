package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One icon of an icon list. The icon-pack candidates of the edit-app page hold only the pack's
 * bitmap; the Holo preview's items hold the app (info), the icon drawable once loaded, its size in
 * pixels and the view that draws them, which is invalidated when the drawable arrives.
 */
public final class IconItem {
    public Bitmap bitmap;
    public Drawable drawable;
    public int size;
    public View view;
    public AppInfo info;

    public IconItem() {
    }
}
