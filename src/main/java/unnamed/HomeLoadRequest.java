package unnamed;

/**
 * The request a home metadata load (MacDigest kind 3) runs for: it takes each stored page row
 * with the task that counts the page as done.
 */
public interface HomeLoadRequest extends MetadataConsumer {
}
