package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A round color sample for the color pickers. colorValue is the color as stored; resolvedColor is
 * the one drawn, which differs only where a stored color maps to a themed one. A checked swatch
 * gets a ring and a check mark in a color that stands out against it.
 */
public class ColorSwatchView extends View {
    /** Diameter of the swatch circle: 44dp. */
    public static final int sizePx = (int) (44f * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    public final int colorValue;
    public int resolvedColor;
    public final int rgb;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path checkPath = new Path();

    public ColorSwatchView(Context context, int color) {
        this(context, color, color);
    }

    public ColorSwatchView(Context context, int color, boolean checked) {
        this(context, color, color);
        setSelected(checked);
    }

    public ColorSwatchView(Context context, int color, int resolvedColor) {
        super(context);
        this.colorValue = color;
        this.rgb = resolvedColor;
        this.resolvedColor = resolvedColor;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        setFocusable(true);
    }

    public int getColor() {
        return colorValue;
    }

    public void setSelectedState(boolean selected) {
        if (isSelected() == selected) return;
        setSelected(selected);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(sizePx, widthMeasureSpec), resolveSize(sizePx, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle keeps the swatch size even in a wider cell, and shrinks in a smaller one.
        float radius = Math.min(sizePx, Math.min(getWidth(), getHeight())) / 2f;
        int color = 0xFF000000 | resolvedColor;
        boolean light = ColorMath.luminance(color) > 0.6f;

        fillPaint.setColor(color);
        canvas.drawCircle(cx, cy, radius, fillPaint);

        // Near-white colors get a faint outline so they do not vanish on a light background.
        if (light) {
            strokePaint.setStrokeWidth(Math.max(1f, density));
            strokePaint.setColor(0x1F000000);
            canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2f, strokePaint);
        }

        if (!isSelected()) return;

        int mark = light ? 0xDE000000 : Color.WHITE;
        strokePaint.setColor(mark);
        strokePaint.setStrokeWidth(2f * density);
        canvas.drawCircle(cx, cy, radius - 4f * density, strokePaint);

        float unit = radius * 0.28f;
        checkPath.reset();
        checkPath.moveTo(cx - unit, cy);
        checkPath.lineTo(cx - unit * 0.3f, cy + unit * 0.7f);
        checkPath.lineTo(cx + unit, cy - unit * 0.6f);
        canvas.drawPath(checkPath, strokePaint);
    }
}
