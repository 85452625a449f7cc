/*
 * An edit text that takes the app-wide typeface held by InfoDao while keeping the style it had
 * when it was constructed. A queued task applies the current typeface, and each attach registers
 * the view for later typeface updates.
 */
package com.lanravik.adapter.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

import unnamed.AppContainer;
import androidx.appcompat.widget.AppCompatEditText;
import unnamed.InfoDao;
import unnamed.TypefaceListener;

public class FontAwareEditText extends AppCompatEditText implements TypefaceListener {

    public int typefaceStyle;

    public FontAwareEditText(Context context) {
        super(context);
        initTypeface();
    }

    public FontAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.editTextStyle);
        initTypeface();
    }

    public FontAwareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public final void initTypeface() {
        // Captured once; setTypeface is not overridden here, so later loads always reuse this
        // constructor-time style.
        this.typefaceStyle = getTypeface().getStyle();
        // Once the font is loaded, the view takes it in its own style.
        InfoDao info = (InfoDao) AppContainer.instance.info;
        // The lambda reads info.typeface when it runs, not when it is queued.
        info.enqueue(() -> onTypefaceLoaded(info.typeface));
    }

    @Override
    public final void onTypefaceLoaded(Typeface tf) {
        setTypeface(tf, typefaceStyle);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        ((InfoDao) AppContainer.instance.info).registerListener(this);
    }
}
