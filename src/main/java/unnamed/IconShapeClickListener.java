/*
 * Opens a dropdown popup of three icon shape options when the anchor view is clicked. The listener
 * keeps the display view, the icon color and the label and preview views passed to its
 * constructor. On each click it builds a fresh PopupWindow and asks the display view to add each
 * option to a card container. It then sizes the popup to 140dp wide and shows it under the clicked
 * view.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanravik.ui.wrap.IconShapeDisplayView;

public final class IconShapeClickListener implements View.OnClickListener {
    public final IconShapeDisplayView iconShapeView;
    public final int iconColor;
    public final TextView labelView;
    public final ImageView previewView;

    public IconShapeClickListener(IconShapeDisplayView iconShapeView, int iconColor, TextView labelView, ImageView previewView) {
        this.iconShapeView = iconShapeView;
        this.iconColor = iconColor;
        this.labelView = labelView;
        this.previewView = previewView;
    }

    @Override
    public final void onClick(View event) {
        int windowElevation = IconShapeDisplayView.COLOR_BACKGROUND;
        int width = LauncherUtils.dpToPxInt(140.0f);
        IconShapeDisplayView viewRef = this.iconShapeView;
        PopupWindow popup = new PopupWindow(viewRef.getContext());
        LinearLayout layout = viewRef.createCardContainer();
        int iconColor = this.iconColor;
        TextView labelView = this.labelView;
        ImageView previewView = this.previewView;
        // The options are added in the order round, squircle, cut, and only the last one gets
        // false as the final argument.
        viewRef.addStyleOption(layout, popup, iconColor, labelView, previewView, "round", true);
        viewRef.addStyleOption(layout, popup, iconColor, labelView, previewView, "squircle", true);
        viewRef.addStyleOption(layout, popup, iconColor, labelView, previewView, "cut", false);
        popup.setContentView(layout);
        popup.setWidth(width);
        // -2 is WRAP_CONTENT, so the popup height follows the option rows.
        popup.setHeight(-2);
        // A focusable, outside-touchable popup is dismissed by a tap outside it.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setClippingEnabled(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setElevation(LauncherUtils.dpToPxInt(8.0f));
        // The x offset lines up the right edges of the popup and the anchor. For example, a 200px
        // anchor and a 280px popup at density 2 give an offset of -80. The y offset places the
        // popup 4dp below the anchor.
        popup.showAsDropDown(event, event.getWidth() - width, LauncherUtils.dpToPxInt(4.0f));
    }
}
