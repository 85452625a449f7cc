package unnamed;

/** A supplier role ModeDispatcher takes on; no member of it is called. */
public interface Supplier2 {
}
