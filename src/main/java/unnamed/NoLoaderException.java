package unnamed;

/**
 * No registered loader handles a model and data class pair (TaggedHolder.buildLoader).
 */
public final class NoLoaderException extends RuntimeException {

    public NoLoaderException(String message) {
        super(message);
    }
}
