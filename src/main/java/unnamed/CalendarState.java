package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * What the desk calendar (CalendarView) shows: today, the selected day and the month on display
 * (its first day), in the locale whose first day of the week starts each grid row.
 */
public final class CalendarState {
    public final Locale locale;
    public final CalendarDate today;
    public CalendarDate selected;
    public CalendarDate displayedMonth;

    public CalendarState(Locale locale, CalendarDate today) {
        this.locale = locale;
        this.today = today;
        this.selected = today;
        this.displayedMonth = new CalendarDate(today.year, today.month, 1);
    }

    /** Today in the default time zone. */
    public static CalendarState now(Locale locale) {
        Calendar calendar = Calendar.getInstance(locale);
        return new CalendarState(locale, new CalendarDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /** The date at midnight, in a calendar of the state's locale. */
    public Calendar toCalendar(CalendarDate date) {
        Calendar calendar = Calendar.getInstance(locale);
        calendar.clear();
        calendar.set(date.year, date.month, date.day);
        return calendar;
    }

    public static CalendarDate toDate(Calendar calendar) {
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The 42 days of the grid: six weeks from the week that holds the displayed month's first day. */
    public List gridDates() {
        Calendar calendar = toCalendar(displayedMonth);
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        ArrayList dates = new ArrayList(42);
        for (int i = 0; i < 42; i++) {
            dates.add(toDate(calendar));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /** Moves the displayed month by delta months. */
    public void showMonth(int delta) {
        Calendar calendar = toCalendar(displayedMonth);
        calendar.add(Calendar.MONTH, delta);
        displayedMonth = toDate(calendar);
    }

    /** Selects date and shows its month. */
    public void select(CalendarDate date) {
        selected = date;
        displayedMonth = new CalendarDate(date.year, date.month, 1);
    }
}
