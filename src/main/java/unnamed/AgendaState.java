package unnamed;

/**
 * What an agenda tile can show; the tile picks its message by this order.
 */
public enum AgendaState {
    NO_PERMISSION,
    NO_PROVIDER,
    FAILED,
    EMPTY,
    EVENTS
}
