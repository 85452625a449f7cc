package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** One day of the desk calendar's grid: today gets a filled circle, the selected day a ring. */
public final class DayCellView extends TextView {
    public final CalendarView calendar;
    public boolean markedToday;
    public boolean markedSelected;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorInset;

    public DayCellView(CalendarView calendar, Context context) {
        super(context);
        this.calendar = calendar;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        setGravity(Gravity.CENTER);
        setMinHeight(UiUtils.dpToPx(context, 40.0f));
        setBackground(UiUtils.createStateDrawable(6.0f, 0, context));
        indicatorInset = UiUtils.dpToPx(context, 3.0f);
    }

    /** Takes the mark that markedToday and markedSelected call for, in the calendar's accent. */
    public void updateIndicator() {
        indicatorPaint.setColor(calendar.palette.seedColor);
        indicatorPaint.setStyle(markedToday ? Paint.Style.FILL : Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(Math.max(1, UiUtils.dpToPx(getContext(), 2.0f)));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (markedToday || markedSelected) {
            float radius = Math.min(getWidth(), getHeight()) / 2f - indicatorInset;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, indicatorPaint);
        }
        super.onDraw(canvas);
    }
}
