package unnamed;

/**
 * Supplies a value on each get call; whether it is built anew or cached is up to the
 * implementation.
 */
public interface CacheStrategy {
    Object get();
}
