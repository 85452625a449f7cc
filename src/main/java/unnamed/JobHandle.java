package unnamed;

/**
 * The job of a coroutine, as found in its context; a child coroutine attaches to it.
 */
public interface JobHandle extends KeyedItem {
}
