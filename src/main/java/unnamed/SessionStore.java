package unnamed;

/**
 * A part of SessionService: the sessions component's session data store. The component only holds it.
 */
public final class SessionStore {
}
