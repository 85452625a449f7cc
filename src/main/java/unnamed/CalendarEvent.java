package unnamed;

/**
 * One upcoming calendar event instance: its event id, title, time range and display details.
 */
public final class CalendarEvent {
    public final long id;
    public final String title;
    public final long beginTime;
    public final long endTime;
    public final boolean allDay;
    public final String location;
    public final int color;

    public CalendarEvent(long id, String title, long beginTime, long endTime, boolean allDay, String location, int color) {
        this.id = id;
        this.title = title;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.allDay = allDay;
        this.location = location;
        this.color = color;
    }
}
