package unnamed;

/** A listener held in a ListenerRegistry. */
public interface RegisteredListener {
}
