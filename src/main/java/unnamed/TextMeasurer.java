/*
 * Caches the width and ascent of a string measured with its own anti-aliased TextPaint, and
 * remeasures only while dirty is set. applyState pushes a new TextStyle into the paint and marks
 * the cache dirty. It then tells the weakly held owner to react, so the next measureWidth call
 * remeasures. A null text measures as 0 for both values.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasurer {

    public final unnamed.TextCallback layout = new unnamed.TextCallback(1, this);
    public final TextPaint textPaint;
    public boolean dirty;

    /**
     * 文字宽度
     */
    public float textWidth;

    public float textAscent;

    /**
     * 当前文字样式
     */
    public unnamed.TextStyle stateDrawable;

    /**
     * 持有者的弱引用
     */
    public WeakReference textLayoutStateRef = new WeakReference<>(null);

    public TextMeasurer(TextOwner owner) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        dirty = true;
        textLayoutStateRef = new WeakReference<>(owner);
    }

    /**
     * 重新计算文字大小
     */
    public void measure(String text) {
        if (text == null) {
            textWidth = 0;
            textAscent = 0;
        } else {
            textWidth = textPaint.measureText(text, 0, text.length());
            // Ascent is negative in font metrics, so abs stores it as a positive height.
            textAscent = Math.abs(textPaint.getFontMetrics().ascent);
        }
        dirty = false;
    }

    /**
     * [tag : measureText 测量文字宽度 ]
     */
    public float measureWidth(String text) {
        // While not dirty the text argument is ignored: a different string still gets the width
        // last measured.
        if (dirty) {
            measure(text);
        }
        return textWidth;
    }

    /**
     * 应用文字样式并通知持有者
     */
    public void applyState(unnamed.TextStyle state, Context context) {
        // The same style instance does nothing. A null style clears the style and notifies the
        // owner, but does not mark the cache dirty.
        if (stateDrawable == state) return;

        stateDrawable = state;

        WeakReference<TextOwner> textLayoutWeakReference = textLayoutStateRef;
        if (state != null) {
            state.updateMeasureState(context, textPaint, layout);
            TextOwner ownerView = textLayoutWeakReference.get();
            if (ownerView != null) {
                // The owner's drawable state goes into the paint between the measure-state and
                // draw-state updates.
                textPaint.drawableState = ownerView.getState();
            }
            state.updateDrawState(context, textPaint, layout);
            dirty = true;
        }
        TextOwner ownerView = textLayoutWeakReference.get();
        if (ownerView != null) {
            ownerView.onTextSizeChange();
            ownerView.onStateChange(ownerView.getState());
        }
    }

}
