package unnamed;

/** How urgently a logged event is sent. Batches are topped up from the priorities in this order. */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
