package unnamed;

/**
 * Asks for a new unique id; the id itself is a random UUID, so the asker carries no state.
 */
public interface IdFactory {
}
