/*
 * Builds and shows a popup for a menu anchored to a view, picking a cascading popup on wide
 * screens and a list popup otherwise. The popup is created lazily by getPopup and reused until
 * dismiss clears it. At creation it copies the helper's current callback, icon flag, gravity,
 * anchor and internal dismiss listener, so those fields should be set before the first getPopup or
 * showAt. showAt can place the popup at explicit offsets and gives it an epicenter around that
 * point.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanravik.launcher.R;

public class MenuPopupHelper {
    public boolean forceShowIcon;
    public androidx.appcompat.view.menu.MenuPresenter.Callback callback;
    public ProviderRef popup;
    public PopupWindow.OnDismissListener dismissListener;
    /**
     * 8388611 is Gravity.START, so the popup aligns to the anchor's leading edge until changed.
     */
    public int gravity = 8388611;
    public final PopupDismissHandler internalDismissListener = new PopupDismissHandler(this);
    public final Context context;
    public final MenuBuilder menu;
    public View anchorView;
    public final boolean overflowOnly;
    public final int popupStyleAttr;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int defStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
    }

    /**
     * The popup is built once and cached; later calls return the same object until dismiss resets
     * it.
     */
    public final ProviderRef getPopup() {
        if (this.popup == null) {
            Context context = this.context;
            Object windowService = context.getSystemService("window");
            Display display = ((WindowManager) windowService).getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            // The smaller of the real display's two sides is used, so the choice does not flip
            // when the device rotates.
            int smallestWidth = Math.min(size.x, size.y);
            int cascadingMinWidth = context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);

            Context popupContext = this.context;
            ProviderRef popup;
            // Wide enough screens get the cascading popup, others the standard one.
            if (smallestWidth >= cascadingMinWidth) {
                popup = new MenuPopup(popupContext, this.anchorView, this.popupStyleAttr, this.overflowOnly);
            } else {
                View anchorView = this.anchorView;
                int popupStyleAttr = this.popupStyleAttr;
                boolean overflowOnly = this.overflowOnly;
                popup = new ListPopup(popupContext, this.menu, anchorView, popupStyleAttr, overflowOnly);
            }

            // Settings are copied here only once, so changing callback, gravity or forceShowIcon
            // afterwards does not reach a popup that already exists.
            popup.addMenu(this.menu);
            popup.setOnDismissListener(this.internalDismissListener);
            popup.setAnchorView(this.anchorView);
            popup.setCallback(this.callback);
            popup.setForceShowIcon(this.forceShowIcon);
            popup.setGravity(this.gravity);
            this.popup = popup;
        }

        return this.popup;
    }

    public final boolean isShowing() {
        ProviderRef popup = this.popup;
        boolean showing = false;
        if (popup != null) {
            if (popup.isShowing()) {
                showing = true;
            }

        }
        return showing;
    }

    /**
     * Dropping the cached popup makes the next getPopup build a fresh one with the current
     * settings before the outside listener is told.
     */
    public void dismiss() {
        this.popup = null;
        PopupWindow.OnDismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }

    }

    /**
     * When useOffsets is false the popup is shown with whatever offsets and epicenter it already
     * had.
     */
    public final void showAt(int x, int y, boolean useOffsets, boolean showTitle) {
        ProviderRef popup = this.getPopup();
        popup.setShowTitle(showTitle);
        if (useOffsets) {
            int gravity = this.gravity;
            View anchorView = this.anchorView;
            int layoutDirection = anchorView.getLayoutDirection();
            gravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
            // Masking with 7 keeps the horizontal gravity, and 5 means RIGHT after resolving start
            // and end for the layout direction. In that case x is shifted left by the anchor
            // width, so with x 300 and an anchor 100 pixels wide the offset becomes 200.
            if ((gravity & 7) == 5) {
                x = x - this.anchorView.getWidth();
            }

            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // Half of a 48dp square in pixels: at density 2.0 this is 48, so the epicenter is a
            // 96-pixel square centred on (x, y).
            int halfSize = (int) (this.context.getResources().getDisplayMetrics().density * 48.0F / 2.0F);
            popup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }

        popup.show();
    }
}
