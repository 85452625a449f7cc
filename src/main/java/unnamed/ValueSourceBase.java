package unnamed;

/**
 * The supertype ValueSource (a store's value source: resolve, getDefault) extends; nothing calls
 * through it, so it declares no member of its own.
 */
public interface ValueSourceBase {
}
