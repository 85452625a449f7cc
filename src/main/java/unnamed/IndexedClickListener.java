package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
    /** A widget-stack editor's adapter (kinds 12 and 14: FeaturedThemeAdapter, MixedRowAdapter), or null. */
    public final RecyclerView.Adapter adapter;

    public IndexedClickListener(final AgendaWidget target, final int index) {
        this.index = index;
        this.target = target;
        this.calendar = null;
        this.adapter = null;
    }

    public IndexedClickListener(final CalendarView calendar, final int index, final int kind) {
        this.index = index;
        this.target = null;
        this.calendar = calendar;
        this.adapter = null;
    }

    public IndexedClickListener(final int kind, final RecyclerView.Adapter adapter) {
        this.index = kind;
        this.target = null;
        this.calendar = null;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        final int index = this.index;
        if (adapter != null) {
            // A tap on a widget-stack member's row drops the removal that waits for its confirm.
            final WidgetStackEditModule module = WidgetActionListener.moduleOf(adapter);
            if (module.lastTargetId != 0L) {
                module.lastTargetId = 0L;
                adapter.notifyDataSetChanged();
            }
            return;
        }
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
