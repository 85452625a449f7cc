/*
 * Reports a collapsed height and forwards collapse amounts to the PhoneDevicePreviewFrame found
 * among the direct children of this scroll view's first child, which must be a ViewGroup.
 * findPreviewFrame and getFrameTopOffset both walk that inner ViewGroup in child order.
 * getCollapsedHeight combines the frame's measured and collapsed heights with that offset, so it
 * only gives a useful value after a measure pass.
 */
package com.lanravik.launcher.one.settings.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import unnamed.CollapsibleHeader;

public class HomeScreenHeaderLayout extends NestedScrollView implements CollapsibleHeader {
    public HomeScreenHeaderLayout(Context context) {
        this(context, null);
    }

    public HomeScreenHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeScreenHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final int getCollapsedHeight() {
        PhoneDevicePreviewFrame frame = findPreviewFrame();
        // Without a preview frame nothing can collapse, so the full measured height is reported.
        if (frame == null) {
            return getMeasuredHeight();
        }

        int frameHeightLimit = frame.getCollapsedHeight();
        // The overflow is how much taller the frame is now than when fully collapsed; e.g.
        // measured height 900, offset 100, frame 600 tall with collapsed height 250 gives overflow
        // 350 and a result of 900 - 100 - 350 = 450.
        int frameOverflow = Math.max(0, frame.getMeasuredHeight() - frameHeightLimit);
        return Math.max(0, getMeasuredHeight() - getFrameTopOffset() - frameOverflow);
    }

    @Override
    public final int getFrameTopOffset() {
        View firstChild = getChildCount() > 0 ? getChildAt(0) : null;
        if (!(firstChild instanceof ViewGroup)) {
            return 0;
        }

        ViewGroup content = (ViewGroup) firstChild;
        int top = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof PhoneDevicePreviewFrame) {
                return top;
            }
            // GONE siblings take no space, so they are left out of the offset; INVISIBLE ones
            // still count.
            if (child.getVisibility() != View.GONE) {
                top += child.getMeasuredHeight();
            }
        }
        // Reached when no frame is found, which gives the same 0 as a frame that is the first
        // child.
        return 0;
    }

    @Override
    public void setCollapsedBy(int collapsedBy) {
        // Does nothing without a frame; the frame itself clamps the value to its own range.
        PhoneDevicePreviewFrame frame = findPreviewFrame();
        if (frame != null) {
            frame.setCollapsedBy(collapsedBy);
        }
    }

    public final PhoneDevicePreviewFrame findPreviewFrame() {
        View firstChild = getChildCount() > 0 ? getChildAt(0) : null;
        if (!(firstChild instanceof ViewGroup)) {
            return null;
        }

        ViewGroup content = (ViewGroup) firstChild;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof PhoneDevicePreviewFrame) {
                return (PhoneDevicePreviewFrame) child;
            }
        }
        return null;
    }
}
