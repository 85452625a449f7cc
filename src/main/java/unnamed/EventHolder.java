package unnamed;

import java.util.ArrayList;

/** The result of the event-editing rules for one event: the original, the edited and the created events. */
public final class EventHolder {
    public final EesEvent originalEvent;
    public EesEvent currentEvent;
    public final ArrayList createdEvents = new ArrayList();

    public EventHolder(EesEvent originalEvent) {
        this.originalEvent = originalEvent;
        this.currentEvent = originalEvent;
    }
}
