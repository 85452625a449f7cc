package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * One entry card of FolderWindow's grid: the icon over a two-line label. Folders show the folder
 * glyph tinted with the palette; apps show their launcher icon, looked up from the item's title
 * (a package name or a flattened component name).
 */
public final class CardInfo2 extends LinearLayout {
    public final FolderWindow window;
    public final ItemInfo itemModel;
    public final ImageView iconView;
    public final TextView labelView;

    public CardInfo2(FolderWindow window, Context context, ItemInfo itemModel) {
        super(context);
        this.window = window;
        this.itemModel = itemModel;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = UiUtils.dpToPx(context, 4.0f);
        setPadding(pad, UiUtils.dpToPx(context, 6.0f), pad, pad);

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = UiUtils.dpToPx(context, 40.0f);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        labelView = new TextView(context);
        UiUtils.applyFontWeight(labelView, 400);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f);
        labelView.setMaxLines(2);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = UiUtils.dpToPx(context, 4.0f);
        addView(labelView, labelParams);

        String label = window.labelFor(itemModel);
        labelView.setText(label);
        setContentDescription(label);
        if (isFolder()) {
            iconView.setImageResource(R.drawable.ic_desk_window_new_folder);
        } else {
            iconView.setImageDrawable(loadAppIcon(context, itemModel.title));
        }
    }

    /** Shows the app's icon again (the desk's icon cache got a new one). */
    public final void bindData() {
        if (!isFolder()) {
            iconView.setImageDrawable(loadAppIcon(getContext(), itemModel.title));
        }
    }

    public final boolean isFolder() {
        return itemModel.itemType == 2;
    }

    /** Colours the label, the folder glyph and the press/selection background for the palette. */
    public final void applyTheme(ColorScheme palette) {
        labelView.setTextColor(palette.textPrimary);
        if (isFolder()) {
            iconView.setImageTintList(ColorStateList.valueOf(palette.iconColor));
        }
        setBackground(UiUtils.createStateDrawable(6.0f, 0, getContext()));
    }

    /** The launcher icon of the app a title names, or the system default icon when it is gone. */
    public static Drawable loadAppIcon(Context context, String title) {
        PackageManager pm = context.getPackageManager();
        if (title != null) {
            try {
                ComponentName component = ComponentName.unflattenFromString(title);
                if (component != null) {
                    return pm.getActivityIcon(component);
                }
                return pm.getApplicationIcon(title);
            } catch (PackageManager.NameNotFoundException ignored) {
                // Falls through to the default icon.
            }
        }
        return pm.getDefaultActivityIcon();
    }
}
