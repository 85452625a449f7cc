package unnamed;

/**
 * A connected client that a holder is built around, with the index of the request it serves.
 */
public interface ClientHandle {
}
