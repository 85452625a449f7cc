package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * The icon of an app row in the drawer list; the drawer keeps the icon size and loads the
 * drawable into it.
 */
public final class DrawerIconView extends ImageView {
    public final AppDrawerView drawer;

    public DrawerIconView(AppDrawerView drawer, Context context) {
        super(context);
        this.drawer = drawer;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
