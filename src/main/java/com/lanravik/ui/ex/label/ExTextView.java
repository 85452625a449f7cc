package com.lanravik.ui.ex.label;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the launcher's layouts (labels and titles).
 */
public class ExTextView extends AppCompatTextView {
    /** The default text style (Typeface.NORMAL). */
    public static final int DEFAULT_STYLE = 0;

    public ExTextView(Context context) {
        super(context);
    }

    public ExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the text colour directly, as the colour animations do on each frame. */
    public void setTextColorInternal(int color) {
        super.setTextColor(color);
    }
}
