package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * The round status glyph of the rewarded-access dialog, by type: 0 the offer (an info mark),
 * 1 success (a check on a filled circle), 2 no reward yet (a clock), 3 failure (a cross).
 */
public final class StatusIconView2 extends View {
    public static final int TYPE_OFFER = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_NO_REWARD = 2;
    public static final int TYPE_FAILURE = 3;

    private static final int ACCENT = 0xff008b78;
    private static final int ERROR = 0xffd93025;

    public final int type;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public StatusIconView2(Context context, int type) {
        super(context);
        this.type = type;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float radius = Math.min(getWidth(), getHeight()) * 0.38f;
        if (radius <= 0.0f) {
            return;
        }
        int color = type == TYPE_FAILURE ? ERROR : ACCENT;
        boolean filled = type == TYPE_SUCCESS;

        // Backdrop: solid for success, a faint tint of the same colour otherwise.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(filled ? color : (color & 0x00ffffff) | 0x1a000000);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2.2f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(filled ? 0xffffffff : color);
        switch (type) {
            case TYPE_SUCCESS:
                path.reset();
                path.moveTo(cx - radius * 0.42f, cy);
                path.lineTo(cx - radius * 0.12f, cy + radius * 0.30f);
                path.lineTo(cx + radius * 0.46f, cy - radius * 0.32f);
                canvas.drawPath(path, paint);
                break;
            case TYPE_NO_REWARD:
                canvas.drawCircle(cx, cy, radius * 0.56f, paint);
                canvas.drawLine(cx, cy, cx, cy - radius * 0.34f, paint);
                canvas.drawLine(cx, cy, cx + radius * 0.28f, cy + radius * 0.18f, paint);
                break;
            case TYPE_FAILURE: {
                float arm = radius * 0.32f;
                canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, paint);
                canvas.drawLine(cx + arm, cy - arm, cx - arm, cy + arm, paint);
                break;
            }
            default: {
                // Info mark: a dot over a rounded stem.
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy - radius * 0.35f, dp(2.3f), paint);
                RectF stem = new RectF(cx - dp(1.8f), cy - radius * 0.05f,
                        cx + dp(1.8f), cy + radius * 0.48f);
                canvas.drawRoundRect(stem, dp(1.8f), dp(1.8f), paint);
                break;
            }
        }
    }
}
