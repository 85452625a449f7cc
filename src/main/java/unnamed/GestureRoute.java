package unnamed;

/** Where the home layout sends a gesture; only set (by tests) and carried, no member is read. */
public interface GestureRoute {
}
