package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A round icon of a TabScrollerView button: a ring with a line glyph inside ("add" a plus, "done"
 * a check mark, "settings" a small wheel), drawn in the owner's current theme text colour.
 */
public final class CircleIconView extends View {
    public final TabScrollerView owner;
    public final String iconKey;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIconView(TabScrollerView owner, Context context, String iconKey) {
        super(context);
        this.owner = owner;
        this.iconKey = iconKey;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = Math.max(1f, size / 18f);
        float radius = size / 2f - stroke;
        if (owner.indicator instanceof ValueParser) {
            paint.setColor(((ValueParser) owner.indicator).getShadowColor());
        }
        paint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius, paint);
        float arm = radius * 0.45f;
        if ("add".equals(iconKey)) {
            canvas.drawLine(cx - arm, cy, cx + arm, cy, paint);
            canvas.drawLine(cx, cy - arm, cx, cy + arm, paint);
        } else if ("done".equals(iconKey)) {
            canvas.drawLine(cx - arm, cy, cx - arm * 0.25f, cy + arm * 0.7f, paint);
            canvas.drawLine(cx - arm * 0.25f, cy + arm * 0.7f, cx + arm, cy - arm * 0.6f, paint);
        } else {
            canvas.drawCircle(cx, cy, arm * 0.5f, paint);
            for (int i = 0; i < 8; i++) {
                double angle = Math.PI * i / 4;
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                canvas.drawLine(cx + cos * arm * 0.75f, cy + sin * arm * 0.75f, cx + cos * arm, cy + sin * arm, paint);
            }
        }
    }
}
