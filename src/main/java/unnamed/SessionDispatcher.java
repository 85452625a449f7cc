package unnamed;

/**
 * A part of SessionService: the sessions component's event dispatcher. The component only holds it.
 */
public final class SessionDispatcher {
}
