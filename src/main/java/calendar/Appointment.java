package calendar;

import java.text.DateFormat;
import java.util.Date;

/** One calendar event as the agenda and the calendar card show it. */
public class Appointment {
    /** The event's id in CalendarContract.Events. */
    public long id;
    public String title;
    public long startTime;
    public boolean allDay;

    /** A time of day in the device's short time format. */
    public String formatTime(long time) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(time));
    }
}
