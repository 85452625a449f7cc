/*
 * Lays out an icon above a one-line bold white label inside the size the view is given, choosing
 * icon size, paddings and text size from that size and the hideLabelType mode. onSizeChanged
 * stores the size and calls layoutContent. setIconAndLabel and relayout re-run layoutContent with
 * the stored size, so a mode change shows only on the next of these calls.
 */
package com.lanravik.adapter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import com.lanravik.adapter.test.index.IndexView;

import icon.IconBoundsView;

/**
 * Text view that shows an icon above a single-line label and sizes both to the view's bounds.
 */
public class BubbleText extends IndexView implements IconBoundsView {

    /**
     * This evaluates to 0.9, which shrinks every computed icon size by a further tenth.
     */
    public static final float ICON_SCALE;

    static {
        ICON_SCALE = Math.min(1.0f, 0.9f);
    }

    public int width, height;

    private final static float TEXT_MARGIN = 0.045f;

    public Drawable icon;

    // 0: label shown; 1: label hidden, text spacing kept; 2: label hidden, icon centered; 3: square icon only
    public int hideLabelType;

    public BubbleText(Context context) {
        super(context);
        initTextStyle();

    }


    /**
     * Example: a 100 by 136 area gives (int)(100 * 0.925 * 0.9) = 83 px.
     */
    public static int computeIconSize(int w, int h) {
        int myIconSizePx = (int) (Math.min(w, h) * 0.925f * ICON_SCALE);
        return myIconSizePx;

    }


    /**
     * Example: a smaller side of 100 gives (int)(100 * 0.15 / 2) = 7 px.
     */
    public static int computeGap(int w, int h) {
        return (int) (Math.min(w, h) * 0.15f / 2.0f);
    }


    public final void layoutContent(int w, int h) {
        int space = 0;
        if (hideLabelType == 3) {
            // Icon-only mode: the icon fills the smaller side, and equal top and bottom padding
            // centers it. For example, 100 by 200 gives a 100 px icon with 50 px margins.
            space = Math.min(w, h);
            int margin = (h - space) / 2;
            if (icon != null) {
                icon.setBounds(0, 0, space, space);
                setCompoundDrawables(null, icon, null, null);
            }
            setPadding(0, margin, 0, margin);
            setCompoundDrawablePadding(0);
        } else {
            int targetWidth, targetHeight;
            final float TARGET_SCALE = 0.7352941f;

            // Fits a box of the target width-to-height ratio inside the view. 100 by 200 (ratio
            // 0.5) keeps width 100 and gets height 136. 200 by 100 keeps height 100 and gets width
            // 73.
            float scale = w * 1.0f / h;
            //先算宽定高
            if (scale <= TARGET_SCALE) {
                targetWidth = w;
                targetHeight = (int) (w / TARGET_SCALE);
            } else {
                targetWidth = (int) (h * TARGET_SCALE);
                targetHeight = h;
            }
            space = h - targetHeight;

            int iconHeight = computeIconSize(targetWidth, targetHeight);

            if (icon != null) {
                icon.setBounds(0, 0, iconHeight, iconHeight);
                setCompoundDrawables(null, icon, null, null);
            }


            if (hideLabelType == 2) {

                // Centers the icon in the fitted box and adds half the leftover height, e.g. (136
                // - 83) / 2 + 64 / 2 = 58.
                int margin = (targetHeight - iconHeight) / 2 + space / 2;
                setPadding(0, margin, 0, margin);
                setCompoundDrawablePadding(0);

            } else {
                // Modes 0 and 1 both reach this branch. Text is 21% of the icon height, about 17.4
                // px for an 83 px icon.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, iconHeight * 0.21f);

                Rect textBounds = new Rect();
                String text = getText().toString();
                getPaint().getTextBounds(text, 0, text.length(), textBounds);

                //修正TextView高度的问题
                float singleHeight = getPaint().getFontMetrics().bottom - getPaint().getFontMetrics().top;
                float scaleHeight = textBounds.height() / singleHeight;

                // Takes the gap between the font's top metric and the glyph's top edge and scales
                // it by the ink-to-line height ratio. Adding it to the drawable padding moves the
                // visible text relative to the icon.
                int textFix = (int) (Math.round(textBounds.top - getPaint().getFontMetrics().top) * scaleHeight);

                int textMargin = (int) (iconHeight * TEXT_MARGIN);

                setPadding(0, computeGap(targetWidth, targetHeight), 0, 0);
                setCompoundDrawablePadding(textMargin + textFix);
            }
        }
    }

    @Override
    public Rect getBounds() {
        // Expects icon to be set, and returns the bounds layoutContent gave it.
        return icon.getBounds();
    }

    public void relayout() {
        layoutContent(width, height);
    }


    @Override
    public float getValidPaddingHorizontal() {
        return (getWidth() - icon.getBounds().width()) / 2f;
    }


    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.width = width;
        this.height = height;

        layoutContent(width, height);
    }

    public int getHideLabelType() {
        return hideLabelType;
    }

    /**
     * Clears the text and records the mode without re-running layout.
     */
    public void hideLabel(int type) {
        setText("");
        setHideLabelType(type);
    }

    public void setHideLabelType(int type) {
        this.hideLabelType = type;
    }

    @Override
    public void setIconVisibility(boolean visible) {
        // Only alpha changes, so the icon keeps its bounds and the layout does not shift.
        if (visible) {
            icon.setAlpha(255);
        } else {
            icon.setAlpha(0);
        }
    }

    public void hideLabelText() {
        hideLabel(2);
    }

    public void hideLabelIconOnly() {
        hideLabel(3);
    }


    public void hideLabelOffset() {
        hideLabel(1);
    }


    public void initTextStyle() {
        setIncludeFontPadding(false);
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        setTextColor(Color.WHITE);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setLineSpacing(0, 1);
        setIncludeFontPadding(false);
    }

    public void setIconAndLabel(Drawable icon, String label) {

        // The label is applied only in mode 0. Layout then uses the size last stored by
        // onSizeChanged.
        if (hideLabelType == 0) {
            setLabel(label);
        }

        this.icon = icon;
        layoutContent(this.width, this.height);
    }

    public void setLabel(String label) {
        setText(label);
    }


}
