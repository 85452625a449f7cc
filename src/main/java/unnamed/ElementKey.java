package unnamed;

/**
 * The key of an element of a coroutine context: elements are found and removed by their key,
 * which is compared by identity.
 */
public interface ElementKey {
}
