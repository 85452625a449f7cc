package unnamed;

/** Supplies a value on demand; implementations may build it each time or keep it. */
public interface Provider3<T> {
    T get();
}
