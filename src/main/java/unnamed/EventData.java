package unnamed;

/** Data carried by an event through the event channels; its users only pass it on. */
public class EventData {
}
