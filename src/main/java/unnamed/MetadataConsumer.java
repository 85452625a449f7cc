package unnamed;

/**
 * Takes a stored parent row together with the task to run once it is handled.
 */
public interface MetadataConsumer {
    void accept(HomeMetadata parent, Runnable then);
}
