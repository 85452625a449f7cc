/*
 * Paints a vertical gradient over the whole view, from startColor at the top to endColor at the
 * bottom, and can add a line along the top or bottom edge. onSizeChanged rebuilds the gradient
 * from the stored colours so its height matches the view, and setLineType chooses the edge and
 * redraws.
 */
package com.lanravik.ui.wrap.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

public class PickerCoverView extends View {
    public static final int TYPE_LINE_TOP = 0;
    public static final int TYPE_LINE_BOTTOM = 1;

    public int startColor;
    public int endColor;
    public Paint paint = new Paint();

    public int lineType = TYPE_LINE_TOP;
    public Paint linePaint = new Paint();

    public Shader shader;
    public Rect bounds = new Rect();

    public PickerCoverView(Context context) {
        super(context);
    }

    /**
     * Only builds the shader. The paint gets it when onSizeChanged calls setShader, so colours
     * stored here appear after the next size change.
     */
    public void updateGradient(int startColor, int endColor, int height) {
        this.startColor = startColor;
        this.endColor = endColor;

        shader = new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.CLAMP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        bounds.set(0, 0, width, height);
        canvas.drawRect(bounds, paint);

        // A lineType other than the two constants draws the gradient with no line.
        if (lineType == TYPE_LINE_TOP) {
            canvas.drawLine(0, 0, getWidth(), 0, linePaint);
        } else if (lineType == TYPE_LINE_BOTTOM) {
            canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateGradient(startColor, endColor, h);
        paint.setShader(shader);
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
        invalidate();
    }
}
