package unnamed;

/**
 * A part of SessionService: the sessions component's session timer. The component only holds it.
 */
public final class SessionTimer {
}
