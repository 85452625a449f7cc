/*
 * A NestedScrollView that reads a background resource id from its layout attributes and sets it
 * only when applyBackground is called. The attribute is looked up only by the constructors that
 * receive attrs. Each constructor then calls the init hook.
 */
package com.lanravik.launcher.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import unnamed.BackgroundApplicable;
import unnamed.AttributeUtils;

public class DnaNestContainer extends NestedScrollView implements BackgroundApplicable {

    /**
     * Stays null when the view is built without attributes, and then applyBackground does nothing.
     */
    public Integer backgroundResId;

    public DnaNestContainer(@NonNull Context context) {
        super(context);
        init();
    }

    public DnaNestContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            backgroundResId = AttributeUtils.getResourceId(attrs, "background");
        }
        init();
    }

    public DnaNestContainer(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            backgroundResId = AttributeUtils.getResourceId(attrs, "background");
        }
        init();
    }

    /**
     * Empty hook that runs at the end of every constructor, after any background id has been read.
     */
    public void init() {}

    @Override
    public final void applyBackground() {
        if (backgroundResId != null) {
            setBackground(getResources().getDrawable(backgroundResId));
        }
    }
}
