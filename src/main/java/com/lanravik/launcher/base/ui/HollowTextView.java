/*
 * A text view that first fills its layer with hollowPaint and then draws its text with
 * clearXfermode set on the text paint. The glyphs are therefore blended into the fill by that
 * mode, for example cut out as see-through letters. Both public fields must be assigned before the
 * first draw.
 */
package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HollowTextView extends androidx.appcompat.widget.AppCompatTextView {
    public Paint hollowPaint;
    public PorterDuffXfermode clearXfermode;

    public HollowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //画透明图形和文字
        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), hollowPaint);
        getPaint().setXfermode(clearXfermode);
        super.onDraw(canvas);
        canvas.restore();
    }
}
