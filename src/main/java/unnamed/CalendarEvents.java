package unnamed;

import android.content.Context;
import android.database.Cursor;

/** Calendar instance rows (AgendaLoader.EVENT_PROJECTION) as the metro agenda tile's events. */
public final class CalendarEvents {
    public static CalendarEvent toEvent(Context context, Cursor cursor) {
        AgendaEvent row = AgendaLoader.readEvent(context, cursor);
        // The projection may carry the event's location; without it the location is empty.
        int index = cursor.getColumnIndex("eventLocation");
        String location = index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
        return new CalendarEvent(row.id, row.title, row.begin, row.end, row.allDay, location, row.color);
    }
}
