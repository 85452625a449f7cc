/*
 * Groups DockOptionView children in a horizontal row as a single-choice control. After inflation
 * each DockOptionView child gets a ClickDispatcher3 click listener built with this row and that
 * option. Callers mark the choice with setSelectedValue and disable single values with
 * setOptionEnabled, and both match options by optionValue.
 */
package com.lanravik.launcher.one.settings.ui.dock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ClickDispatcher3;
import unnamed.DockOptionListener;

public class DockOptionRow extends LinearLayout {

    public static final int DEFAULT_VALUE;

    public DockOptionListener optionListener;

    public DockOptionRow(Context context) {
        this(context, null);
    }

    public DockOptionRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DockOptionRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setOnOptionSelectedListener(DockOptionListener listener) {
        optionListener = listener;
    }

    public void setSelectedValue(int value) {
        updateSelection(value);
    }

    public final void updateSelection(int selectedValue) {
        // Each option whose optionValue equals the value is selected and the others are cleared,
        // so a value no option has leaves none selected and duplicate values select several.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DockOptionView) {
                DockOptionView option = (DockOptionView) child;
                option.setSelected(option.optionValue == selectedValue);
            }
        }
    }

    public final void setOptionEnabled(int value, boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DockOptionView) {
                DockOptionView option = (DockOptionView) child;
                if (option.optionValue == value) {
                    option.setEnabled(enabled);
                    // Disabled options are dimmed to 38% opacity and restored to full opacity when
                    // re-enabled.
                    option.setAlpha(enabled ? 1f : 0.38f);
                }
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation get listeners; DockOptionView children added later
        // are not wired.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DockOptionView) {
                DockOptionView option = (DockOptionView) child;
                option.setOnClickListener(new ClickDispatcher3(21, this, option));
            }
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
