package unnamed;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The scrolling grid of section labels in the app drawer's jump overlay. GridTouchListener turns a
 * tap that hits no label into a click on this view, which closes the overlay.
 */
public final class DrawerScrollView extends ScrollView {
    public final AppDrawerView drawer;

    public DrawerScrollView(AppDrawerView drawer, Context context) {
        super(context);
        this.drawer = drawer;
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        this.drawer.hideOverlay();
        return true;
    }
}
