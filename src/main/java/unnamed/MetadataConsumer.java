package unnamed;

/**
 * Takes a stored parent row together with the task to run once it is handled.
 */
public interface MetadataConsumer {
    void accept(LauncherItemEntity parent, Runnable then);
}
