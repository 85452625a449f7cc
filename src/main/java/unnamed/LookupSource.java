package unnamed;

/**
 * Looks a value up by key; the result may be null (or an Optional where a wrapper provides one).
 */
public interface LookupSource {
    Object findOptional(Object key);
}
