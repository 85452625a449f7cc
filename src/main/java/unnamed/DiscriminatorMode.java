package unnamed;

/**
 * How a JSON format marks the class of a polymorphic value: not at all, as a property of the
 * object, or as an array wrapper around it.
 */
public enum DiscriminatorMode {
    NONE,
    POLYMORPHIC,
    ALL_JSON_OBJECTS
}
