package unnamed;

/** A listener role ModeDispatcher takes on; no member of it is called. */
public interface Listener3 {
}
