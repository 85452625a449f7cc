package unnamed;

/** A binder role EmptyNode takes on; no member of it is called. */
public interface Binder2 {
}
