/*
 * A text view that applies the typeface held by InfoDao in whatever style the view currently
 * holds. This happens from a task queued at construction and, once the view is attached, through
 * its registration as a listener.
 */
package com.lanravik.adapter.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.lanravik.ui.ex.label.ExTextView;

import unnamed.AppContainer;
import unnamed.InfoDao;
import unnamed.TypefaceListener;

/*
 * Text view that applies the typeface delivered through TypefaceListener
 */
public class FontAwareTextView extends ExTextView implements TypefaceListener {

    public int typefaceStyle;

    public FontAwareTextView(Context context) {
        super(context);
        initTypeface();
    }

    public FontAwareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public FontAwareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public final void initTypeface() {
        // Starts as the style of the inherited typeface, and the setTypeface override keeps it
        // current afterwards.
        typefaceStyle = getTypeface().getStyle();
        // Once the font is loaded, the view takes it in its own style.
        InfoDao info = (InfoDao) AppContainer.instance.info;
        // info.typeface is read when the task runs, not when it is queued.
        info.enqueue(() -> onTypefaceLoaded(info.typeface));
    }

    @Override
    public final void onTypefaceLoaded(Typeface tf) {
        setTypeface(tf, typefaceStyle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        ((InfoDao) AppContainer.instance.info).registerListener(this);
    }

    @Override
    public final void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);
        typefaceStyle = style;
    }
}
