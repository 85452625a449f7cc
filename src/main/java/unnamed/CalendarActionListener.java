package unnamed;

import android.view.View;

/** The desk calendar's buttons: 0 the previous month, 1 the next month, 2 back to today. */
public final class CalendarActionListener implements View.OnClickListener {
    public final CalendarView calendar;
    public final int kind;

    public CalendarActionListener(CalendarView calendar, int kind) {
        this.calendar = calendar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CalendarState state = calendar.calendarState;
        if (state == null) return;
        switch (kind) {
            case 0:
                state.showMonth(-1);
                break;
            case 1:
                state.showMonth(1);
                break;
            default:
                state.select(state.today);
                break;
        }
        calendar.refreshContent();
    }
}
