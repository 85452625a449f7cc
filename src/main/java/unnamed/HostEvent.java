package unnamed;

/**
 * The event handed to a page when it leaves its host (onLeaveHost). No code reads anything from
 * it yet.
 */
public final class HostEvent {
}
