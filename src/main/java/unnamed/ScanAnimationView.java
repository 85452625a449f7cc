package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cloud category card's scan animation: a band that sweeps down the view as progress goes
 * from 0 to 1 (driven by ValueUpdateListener), over one bar per category found so far, each as
 * long as its share of the largest count. The scan adds to categoryCounts and labels as results
 * come in (ActionTask kind 0); maxLabelCount is the most labels the list has held.
 */
public class ScanAnimationView extends View {
    public float progress;
    public final LinkedHashMap<String, Integer> categoryCounts = new LinkedHashMap<>();
    public final ArrayList<String> labels = new ArrayList<>();
    public int maxLabelCount;

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanAnimationView(Context context) {
        this(context, null);
    }

    public ScanAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        bandPaint.setColor(Color.argb(64, 255, 255, 255));
        barPaint.setColor(Color.argb(160, 255, 255, 255));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12.0f * density);
    }

    /** Clears what the last scan found and restarts the sweep from the top. */
    public void reset() {
        categoryCounts.clear();
        labels.clear();
        maxLabelCount = 0;
        progress = 0.0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        int max = 0;
        for (Integer count : categoryCounts.values()) {
            if (count != null) {
                max = Math.max(max, count);
            }
        }
        int rows = categoryCounts.size();
        if (rows > 0 && max > 0) {
            float rowHeight = Math.min(height / (float) rows, textPaint.getTextSize() * 2.0f);
            float y = top;
            for (Map.Entry<String, Integer> entry : categoryCounts.entrySet()) {
                int count = entry.getValue() == null ? 0 : entry.getValue();
                float barWidth = width * (count / (float) max);
                canvas.drawRect(left, y + rowHeight * 0.15f, left + barWidth, y + rowHeight * 0.85f, barPaint);
                canvas.drawText(entry.getKey() + " " + count, left, y + rowHeight * 0.75f, textPaint);
                y += rowHeight;
            }
        }
        float clamped = Math.max(0.0f, Math.min(1.0f, progress));
        float bandHeight = height * 0.12f;
        float bandTop = top + (height - bandHeight) * clamped;
        canvas.drawRect(left, bandTop, left + width, bandTop + bandHeight, bandPaint);
    }
}
