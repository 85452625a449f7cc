package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Art of the dock form tuning paywall: a dock bar with two rows of icons, the second row partly
 * filled, as the form 2 and form 3 docks lay them out.
 */
public final class DockFormPreviewView extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;

    public DockFormPreviewView(Context context) {
        super(context);
        this.density = context.getResources().getDisplayMetrics().density;
        int accent = ColorUtils3.resolveThemeColor(context);
        this.barPaint.setColor((accent & 0x00FFFFFF) | 0x33000000);
        this.iconPaint.setColor(accent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(Math.round(120.0f * this.density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 16.0f * this.density;
        float width = getWidth() - pad * 2.0f;
        float height = getHeight() - pad * 2.0f;
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        this.rect.set(pad, pad, pad + width, pad + height);
        float corner = 18.0f * this.density;
        canvas.drawRoundRect(this.rect, corner, corner, this.barPaint);

        // Five columns; the first row is full and the second holds three icons, centred.
        int columns = 5;
        float cell = Math.min(width / columns, height / 2.0f);
        float radius = cell * 0.32f;
        float top = pad + (height - cell * 2.0f) / 2.0f;
        for (int row = 0; row < 2; row++) {
            int count = row == 0 ? columns : 3;
            float left = pad + (width - cell * count) / 2.0f;
            float cy = top + cell * row + cell / 2.0f;
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(left + cell * i + cell / 2.0f, cy, radius, this.iconPaint);
            }
        }
    }
}
