package unnamed;

/**
 * One calendar event instance as read from the calendar provider.
 */
public final class RawEvent {
    public final long id;
    public final long startMillis;
    public final long endMillis;
    public final String title;
    public final String location;
    public final boolean allDay;
    /** The calendar the event belongs to, or -1 when unknown. */
    public long calendarId = -1;

    public RawEvent(long id, long startMillis, long endMillis, String title, String location, boolean allDay) {
        this.id = id;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.title = title;
        this.location = location;
        this.allDay = allDay;
    }
}
