package unnamed;

import android.view.View;

/**
 * Index 0 calls onPrimaryClick; any other index opens the calendar. A desk calendar's day cell
 * (the CalendarView form) selects its date.
 */
public final class IndexedClickListener implements View.OnClickListener
{
    public final int index;
    public final AgendaWidget target;
    /** The desk calendar whose day cell index this is (the kind 2 form), or null. */
    public final CalendarView calendar;

    public IndexedClickListener(final AgendaWidget target, final int index) {
        this.index = index;
        this.target = target;
        this.calendar = null;
    }

    public IndexedClickListener(final CalendarView calendar, final int index, final int kind) {
        this.index = index;
        this.target = null;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(final View view) {
        final int index = this.index;
        if (calendar != null) {
            // A day cell: its date becomes the selected one.
            final CalendarState state = calendar.calendarState;
            if (state != null) {
                state.select((CalendarDate) state.gridDates().get(index));
                calendar.refreshContent();
            }
            return;
        }
        final AgendaWidget target = this.target;
        switch (index) {
            case 0: {
                target.openAlarms();
                break;
            }
            default: {
                target.openCalendar();
                break;
            }
        }
    }
}
