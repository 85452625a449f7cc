package unnamed;

/**
 * A provider of a component that may be absent: get gives null then.
 */
public interface OptionalProvider {
    Object get();
}
