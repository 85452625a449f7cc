package unnamed;

/**
 * One calendar event as the agenda views show it. Built either from a provider row (with its
 * description, start day and colour) or from a {@link RawEvent} (with its location).
 */
public final class AgendaEvent {
    public final long id;
    public final String title;
    public final String description;
    public final String location;
    public final long begin;
    public final long end;
    public final boolean allDay;
    /** Julian start day, or -1 when unknown. */
    public final int startDay;
    public final int color;
    /** The calendar the event belongs to, or -1 when unknown. */
    public long calendarId = -1;

    public AgendaEvent(long id, String title, String description, long begin, long end, boolean allDay,
                       int startDay, int color) {
        this(id, title, description, null, begin, end, allDay, startDay, color);
    }

    public AgendaEvent(long id, long startMillis, long endMillis, String title, String location, boolean allDay) {
        this(id, title, "", location, startMillis, endMillis, allDay, -1, 0);
    }

    private AgendaEvent(long id, String title, String description, String location, long begin, long end,
                        boolean allDay, int startDay, int color) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.location = location;
        this.begin = begin;
        this.end = end;
        this.allDay = allDay;
        this.startDay = startDay;
        this.color = color;
    }

    public static long getStartTime(AgendaEvent event) {
        return event.begin;
    }

    public static long startMillis(AgendaEvent event) {
        return event.begin;
    }
}
