package unnamed;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;

/**
 * Places an item's popup menu next to the item and reveals it. Gravity 0 and 1 (item low on the
 * screen) put the menu above the item, 2 and 3 below it; 0 and 2 align its left edge with the
 * item's, 1 and 3 its right edge. The menu is kept inside the screen margins and grows from the
 * side facing the item.
 */
public final class PopupShowRunnable implements Runnable {
    public final AppDrawerPopupMenu menu;
    public final int gravity;
    public final LargeFolderResizer resizer;
    public final ImageInfo data;
    public final Object entries;
    public final int itemHeight;
    public final Object itemWidths;
    public final Object calculator;
    public final FakeDraggableItemView dragView;

    public PopupShowRunnable(AppDrawerPopupMenu menu, int gravity, LargeFolderResizer resizer, ImageInfo data, Object entries,
                             int itemHeight, Object itemWidths, Object calculator, FakeDraggableItemView dragView) {
        this.menu = menu;
        this.gravity = gravity;
        this.resizer = resizer;
        this.data = data;
        this.entries = entries;
        this.itemHeight = itemHeight;
        this.itemWidths = itemWidths;
        this.calculator = calculator;
        this.dragView = dragView;
    }

    @Override
    public void run() {
        NestedScrollView popup = (NestedScrollView) menu.binding.tertiary;
        View screen = menu.attachedView;
        Resources res = popup.getResources();
        int margin = res.getDimensionPixelSize(R.dimen.app_drawer_popup_menu_screen_margin);
        int gap = res.getDimensionPixelSize(R.dimen.app_drawer_popup_menu_vertical_gap);
        Point position = data.position;
        Rect bounds = data.bounds;
        int width = popup.getWidth();
        int height = popup.getHeight();
        boolean above = gravity == 0 || gravity == 1;
        boolean alignLeft = gravity == 0 || gravity == 2;

        int x = alignLeft ? position.x : position.x + bounds.width() - width;
        x = Math.max(margin, Math.min(x, Math.max(margin, screen.getWidth() - width - margin)));
        int y = above ? position.y - height - gap : position.y + bounds.height() + gap;
        y = Math.max(margin, Math.min(y, Math.max(margin, screen.getHeight() - height - margin)));

        popup.setPivotX(Math.max(0, Math.min(position.x + bounds.width() / 2 - x, width)));
        popup.setPivotY(above ? height : 0);
        popup.setX(x);
        popup.setY(y);
        popup.setAlpha(0f);
        popup.setScaleX(0.9f);
        popup.setScaleY(0.9f);
        popup.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200L)
                .setInterpolator(InterpolatorCache.getPathInterpolator(1.5F)).start();
    }
}
