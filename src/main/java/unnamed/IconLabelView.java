/*
 * Lays out a text view as an icon placed above an optional label, and sizes the icon, text and
 * padding from an AnimationConfig. bindStyle stores the style, picks the label mode and calls
 * layoutContent. onSizeChanged records the view size and calls layoutContent again, so the layout
 * is redone when either the style or the size changes. hideLabelType selects the layout: 3 shows
 * only a square icon, 2 centres the icon with no text, and any other value puts the label under
 * the icon. The resulting vertical position of the icon centre is kept in iconCenterRatio.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public abstract class IconLabelView extends BadgeView implements IconVisibilityHost {

    public static final int LABEL_SHOWN = 0;

    public Drawable icon;
    public String text;

    public AnimationConfig style;

    public int height;
    public float iconCenterRatio;

    public int hideLabelType;
    public int width;

    public IconLabelView(Context context) {
        super(context);
    }

    @Override
    public Rect getBounds() {
        if (icon != null) {
            return icon.getBounds();
        }
        return new Rect();
    }

    /**
     * Takes the shorter side, shrinks it by half the tolerance, then scales it by stiffness. With
     * 100 by 120, tolerance 0.2 and stiffness 0.8 this gives 100 × 0.9 × 0.8 = 72.
     */
    public static int computeIconSize(int width, int height, AnimationConfig style) {
        return (int) (Math.min(width, height) * (1 - style.tolerance / 2) * style.stiffness);
    }


    public final void layoutContent(int width, int height) {
        if (style == null || width <= 0 || height <= 0) {
            return;
        }

        // style.stage caps the label's line count; the isOverdamped branch below also reserves
        // that many lines.
        setMaxLines(style.stage);

        if (hideLabelType == 3) {
            // The icon fills the shorter side, and equal top and bottom padding centres it. For
            // example, 100 by 140 gives a 100-pixel icon with 20 pixels above and below.
            int iconSize = Math.min(width, height);
            int vPadding = (height - iconSize) / 2;

            if (icon != null) {
                icon.setBounds(0, 0, iconSize, iconSize);
                setCompoundDrawables(null, icon, null, null);
            } else {
                setCompoundDrawables(null, null, null, null);
            }
            setPadding(0, vPadding, 0, vPadding);
            setCompoundDrawablePadding(0);
        } else {
            // icon + label vertical layout
            float totalWidth = width;
            int totalHeight;

            // fit the content area to the style's aspect ratio
            if (totalWidth / height <= style.factor) {
                // Width-limited case: 120 by 100 with factor 1.5 has a ratio of 1.2, so the area
                // becomes 120 by 80.
                totalHeight = (int) (totalWidth / style.factor);
            } else {
                // Height-limited case: 200 by 100 with factor 1.5 narrows the area to 150 by 100,
                // and the narrowed width feeds the icon size.
                width = (int) (style.factor * height);
                totalHeight = height;
            }

            int vPadding = height - totalHeight;

            int iconWidth = computeIconSize(width, totalHeight, style);

            if (icon != null) {
                icon.setBounds(0, 0, iconWidth, iconWidth);
                setCompoundDrawables(null, icon, null, null);
            } else {
                setCompoundDrawables(null, null, null, null);
            }

            if (hideLabelType == 2) {
                // The room meant for text and the leftover height are each halved and placed on
                // both sides, so the icon sits centred in the full height.
                int fontH = totalHeight - iconWidth;
                int space1 = fontH / 2;
                int space2 = vPadding / 2;
                int verticalPadding = space1 + space2;
                setPadding(0, verticalPadding, 0, verticalPadding);
                setCompoundDrawablePadding(0);
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, iconWidth * style.dampingRatio);

                Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
                // The extra gap is half the font's top-to-ascent space, capped at 2 dp, so tall
                // glyphs stay clear of the icon.
                int highlightSpacing = Math.min(Math.round(Math.max(0, fm.ascent - fm.top) * 0.5f), (int) (2 * getResources().getDisplayMetrics().density));
                int spacing = Math.max(0, (int) (iconWidth * style.threshold) + highlightSpacing);
                setCompoundDrawablePadding(spacing);

                // The base margin is the fitted area's shorter side times half the tolerance. Side
                // padding is half of that, but never under 2 dp.
                int basePadding = (int) (Math.min(width, totalHeight) * style.tolerance / 2);

                int horizontalPadding = Math.max(basePadding / 2, AppUtils5.dipToPx(2));
                int verticalPadding;
                if (style.isOverdamped) {
                    // Adds the height of stage label lines, the icon and the gap, then splits the
                    // rest above. Top padding does not drop under basePadding.
                    float usedHeight = (float) (fm.descent - fm.ascent) * style.stage + ((float) iconWidth + spacing);
                    verticalPadding = (int) Math.max(basePadding, (height - usedHeight) / 2f);
                } else {
                    verticalPadding = basePadding;
                }
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, horizontalPadding);
            }

            if (icon != null) {
                // While an icon is set, getBounds returns the icon's own bounds, so the ratio is
                // measured against the icon height. A top padding of 10 and a 72-pixel icon give
                // (10 + 36) / 72 ≈ 0.64.
                Rect textPadding = getBounds();
                Rect iconRect   = icon.getBounds();
                float iconCenterY      = getPaddingTop() + iconRect.height() / 2f;
                this.iconCenterRatio    = iconCenterY / textPadding.height();
            }
        }
    }

    @Override
    public float getValidPaddingHorizontal() {
        // Half the width not taken by the icon: a 200-pixel view with a 72-pixel icon gives 64.
        // With no icon it is half the whole width.
        return (icon == null ? (float) getWidth() : getWidth() - icon.getBounds().width()) / 2f;
    }

    public int getHideLabelType() {
        return hideLabelType;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes are ignored, so width and height keep their last positive values for later
        // bindStyle calls.
        if (w <= 0 || h <= 0) {
            return;
        }

        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        layoutContent(width, height);
    }

    public void setHideLabelType(int hideLabelType) {
        this.hideLabelType = hideLabelType;
    }

    @Override
    public void setIconVisibility(boolean visibility) {
        if (icon == null) {
            return;
        }

        icon.setAlpha(visibility ? 255 : 0);
        invalidate();
    }

    public final void bindStyle(AnimationConfig style, DockGridLayout itemInfo) {
        // The style must be set before layoutContent, which returns early while the style is null.
        this.style = style;
        DockGridLayout launcherItemInfo = itemInfo;
        // An item bubble mode other than -1 overrides the style. Otherwise a clamped style
        // restores the stored text and shows the label, and any other style clears the text and
        // uses mode 2.
        if (launcherItemInfo != null && launcherItemInfo.getBubbleMode() != -1) {
            setHideLabelType(launcherItemInfo.getBubbleMode());
        } else {
            if (style.isClamped) {
                setText(text);
                setHideLabelType(LABEL_SHOWN);
            } else {
                resetLabel(2);
            }
        }
        // Uses the last size from onSizeChanged. Before that first call both values are 0, so
        // nothing happens.
        layoutContent(width, height);
    }

    public final void resetLabel(int labelType) {
        setText("");
        setHideLabelType(labelType);
    }


}
