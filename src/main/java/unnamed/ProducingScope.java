package unnamed;

/**
 * The scope of a coroutine that produces values into a channel; it adds no members of its own.
 */
public interface ProducingScope {
}
