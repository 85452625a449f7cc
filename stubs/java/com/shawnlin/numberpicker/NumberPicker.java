package com.shawnlin.numberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

// Stand-in for ShawnLin's NumberPicker: the served one keeps the members that some callers use
// (a(boolean), D) private, so this one is written out. It shows the value between its
// neighbours; a vertical swipe or a tap above or below the middle steps the value by one.
public class NumberPicker extends LinearLayout {
    /** Hears value changes. */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    /** The interval, in ms, between steps while a step button is held. */
    public int D = 300;

    // Until a caller sets a range, values from 1 to 100 can be picked.
    private int minValue = 1;
    private int maxValue = 100;
    private int value = 1;
    private String[] displayedValues;
    private boolean wrapSelectorWheel = true;
    private OnValueChangeListener listener;
    private final TextView previousView;
    private final TextView currentView;
    private final TextView nextView;
    private final Paint dividerPaint = new Paint();
    private final int touchSlop;
    private float downY;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        previousView = makeText(context, 0.4f);
        currentView = makeText(context, 1f);
        nextView = makeText(context, 0.4f);
        dividerPaint.setColor(Color.GRAY);
        dividerPaint.setStrokeWidth(2f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refresh();
    }

    private TextView makeText(Context context, float alpha) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setAlpha(alpha);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        return text;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        value = Math.max(value, minValue);
        refresh();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        value = Math.min(value, maxValue);
        refresh();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        refresh();
    }

    public int getValue() {
        return value;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        refresh();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setWrapSelectorWheel(boolean wrap) {
        this.wrapSelectorWheel = wrap;
        refresh();
    }

    public boolean getWrapSelectorWheel() {
        return wrapSelectorWheel;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /** Steps the value up (increment) or down by one, telling the listener. */
    public void a(boolean increment) {
        int next = value + (increment ? 1 : -1);
        if (next > maxValue) {
            if (!wrapSelectorWheel) {
                return;
            }
            next = minValue;
        } else if (next < minValue) {
            if (!wrapSelectorWheel) {
                return;
            }
            next = maxValue;
        }
        int old = value;
        value = next;
        refresh();
        if (listener != null && old != value) {
            listener.onValueChange(this, old, value);
        }
    }

    private String label(int v) {
        if (displayedValues != null && v - minValue >= 0 && v - minValue < displayedValues.length) {
            return displayedValues[v - minValue];
        }
        return String.valueOf(v);
    }

    /** The neighbour of the current value, or null at an end without wrapping. */
    private String neighbour(int step) {
        int v = value + step;
        if (v > maxValue || v < minValue) {
            if (!wrapSelectorWheel || maxValue == minValue) {
                return null;
            }
            v = v > maxValue ? minValue : maxValue;
        }
        return label(v);
    }

    private void refresh() {
        currentView.setText(label(value));
        String previous = neighbour(-1);
        String next = neighbour(1);
        previousView.setText(previous == null ? "" : previous);
        nextView.setText(next == null ? "" : next);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // Swiping up brings the next value into the middle.
                    a(dy < 0);
                } else if (event.getY() < getHeight() / 3f) {
                    a(false);
                } else if (event.getY() > getHeight() * 2f / 3f) {
                    a(true);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float third = getHeight() / 3f;
        canvas.drawLine(0, third, getWidth(), third, dividerPaint);
        canvas.drawLine(0, third * 2, getWidth(), third * 2, dividerPaint);
    }
}
