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
        initView(context, null);
    }

    public ExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ExTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /** Sets the label up once it is built (SearchTitleLabel adds its colour and padding). */
    public void initView(Context context, AttributeSet attrs) {
    }

    /** Sets the text colour directly, as the colour animations do on each frame. */
    public void setTextColorInternal(int color) {
        super.setTextColor(color);
    }
}
