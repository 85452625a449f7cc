/*
 * Lays out setting rows as a single-choice group. After inflation, every child gets its own click
 * listener built with this group and that child. The child at defaultIndex starts selected and is
 * remembered in selectedView. setCheck moves the selection by view id, clearing the previous child
 * before marking the new one. refresh reapplies the background resource read from the layout
 * attributes, and the selection and repeat-click listeners are kept in public fields.
 */
package com.lanravik.launcher.setting.ui.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import unnamed.AttributeUtils;
import unnamed.OnItemClickListener;
import unnamed.Refreshable;
import unnamed.SwitchClickListener;

public class DnaSettingRadioGroup extends LinearLayoutCompat implements Refreshable {

    /**
     * Index of the child marked selected in onFinishInflate; 0 means the first child.
     */
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    public Integer backgroundRes;
    public View selectedView;

    public OnItemClickListener itemSelectedListener;
    public unnamed.OnItemRepeatClickListener itemRepeatClickListener;

    public DnaSettingRadioGroup(Context context) {
        super(context);
    }

    public DnaSettingRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Kept as a resource id so refresh can reapply it later; the one-argument constructor
            // never sets it, so refresh does nothing for groups built in code.
            backgroundRes = AttributeUtils.getResourceId(attrs, "background");
        }
    }

    public DnaSettingRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            backgroundRes = AttributeUtils.getResourceId(attrs, "background");
        }
    }

    @Override
    public final void refresh() {
        if (backgroundRes != null) {
            setBackground(getResources().getDrawable(backgroundRes));
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setOnClickListener(new SwitchClickListener(25, this, child));

            // With no children the loop never runs and selectedView stays null.
            if (i == defaultIndex) {
                child.setSelected(true);
                selectedView = child;
            }
        }
    }

    public void setCheck(int viewId) {
        // Relies on selectedView being set, which onFinishInflate does when the group has
        // children. Example: with rows A (selected) and B, setCheck on B's id clears A, marks B
        // and stores B.
        selectedView.setSelected(false);
        View view = findViewById(viewId);
        view.setSelected(true);
        selectedView = view;
    }

    /** Told the option a click newly selected (the group's item listener under its settings name). */
    public interface ItemSelectedListener extends OnItemClickListener {
        void onItemSelected(View view);

        @Override
        default void onItemClick(View target) {
            onItemSelected(target);
        }
    }

    public void setOnItemSelectedListener(OnItemClickListener listener) {
        itemSelectedListener = listener;
    }

    /** The group's repeat-click listener under its settings name. */
    public interface OnItemRepeatClickListener extends unnamed.OnItemRepeatClickListener {
    }

    public void setOnItemRepeatClickedListener(unnamed.OnItemRepeatClickListener listener) {
        itemRepeatClickListener = listener;
    }
}
