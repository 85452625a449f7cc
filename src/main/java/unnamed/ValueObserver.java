package unnamed;

/**
 * Told the new value when an observed value changes. Implementers override one of the two
 * names; each hands on to the other.
 */
public interface ValueObserver {
    default void onChanged(Object value) {
        onValueChanged(value);
    }

    default void onValueChanged(Object value) {
        onChanged(value);
    }
}
