package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.lanravik.launcher.R;

/**
 * The aura under the first-run phone: an elliptical glow around the frame and a flattened floor
 * shadow below it. The owner lays it out (frameBounds, glowBounds, floorBounds) and builds the
 * paints' shaders; brightness (1 normal) dims the glow while the phone flips.
 */
public final class ShadowView extends View {
    /** Alpha factors and positions of the floor shadow's three gradient stops. */
    public static final float[] stopAlphas = {1.0f, 0.45f, 0.0f};
    public static final float[] stopPositions = {0.0f, 0.55f, 1.0f};

    public final RectF frameBounds = new RectF();
    public final RectF glowBounds = new RectF();
    public final RectF floorBounds = new RectF();
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint floorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int glowColor;
    public final int shadowColor;
    public float brightness = 1.0f;

    public ShadowView(Context context) {
        super(context);
        this.glowColor = context.getColor(R.color.first_run_glow);
        // 35% black.
        this.shadowColor = 0x59000000;
        glowPaint.setStyle(Paint.Style.FILL);
        floorPaint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameBounds.isEmpty()) {
            return;
        }
        if (!floorBounds.isEmpty() && floorPaint.getShader() != null) {
            canvas.drawOval(floorBounds, floorPaint);
        }
        if (!glowBounds.isEmpty() && glowPaint.getShader() != null && brightness > 0.0f) {
            glowPaint.setAlpha(Math.round(255 * Math.max(0.0f, Math.min(1.0f, brightness))));
            canvas.drawOval(glowBounds, glowPaint);
        }
    }
}
