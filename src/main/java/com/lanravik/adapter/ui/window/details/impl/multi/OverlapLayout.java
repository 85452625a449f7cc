package com.lanravik.adapter.ui.window.details.impl.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows its children as a stack: each one is placed half a child's width further along than the
 * one before, later children on top, vertically centred.
 */
public class OverlapLayout extends FrameLayout {
    public float overlapFraction = 0.5f;

    public OverlapLayout(Context context) {
        super(context);
    }

    public OverlapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            width += count == 0 ? child.getMeasuredWidth() : Math.round(child.getMeasuredWidth() * overlapFraction);
            height = Math.max(height, child.getMeasuredHeight());
            count++;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int y = (height - childHeight) / 2;
            child.layout(x, y, x + childWidth, y + childHeight);
            x += Math.round(childWidth * overlapFraction);
        }
    }
}
