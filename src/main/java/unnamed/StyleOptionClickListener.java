package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.ui.wrap.IconShapeDisplayView;

/**
 * A corner style option of the icon shape editor's dropdown: picking it stores the style for the
 * corner (keeping the corner's ratio), shows the style's name on the corner's selector, redraws
 * the preview icon and closes the dropdown.
 */
public final class StyleOptionClickListener implements View.OnClickListener {
    public final IconShapeDisplayView view;
    public final int cornerIndex;
    public final String styleName;
    public final TextView styleView;
    public final ImageView previewIcon;
    public final PopupWindow popupWindow;

    public StyleOptionClickListener(IconShapeDisplayView view, int cornerIndex, String styleName,
            TextView styleView, ImageView previewIcon, PopupWindow popupWindow) {
        this.view = view;
        this.cornerIndex = cornerIndex;
        this.styleName = styleName;
        this.styleView = styleView;
        this.previewIcon = previewIcon;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View clicked) {
        ColorQuantizer store = view.cornerStyleStore;
        CornerShape current = store.getCorner(cornerIndex);
        CornerShape updated = new CornerShape(styleName, current.ratio, current.type);
        // Index 0 is second, 1 third, 2 fourth and 3 fifth, as ColorQuantizer.getCorner reads them.
        switch (cornerIndex) {
            case 1:
                store.third = updated;
                break;
            case 2:
                store.fourth = updated;
                break;
            case 3:
                store.fifth = updated;
                break;
            default:
                store.second = updated;
                break;
        }
        int labelRes;
        if (TextUtils.equals(styleName, "squircle")) {
            labelRes = R.string.icon_shape_corner_style_squircle;
        } else if (TextUtils.equals(styleName, "cut")) {
            labelRes = R.string.icon_shape_corner_style_cut;
        } else {
            labelRes = R.string.icon_shape_corner_style_round;
        }
        styleView.setText(labelRes);
        view.applyCustomPreview(previewIcon);
        popupWindow.dismiss();
    }
}
