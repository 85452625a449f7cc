package unnamed;

/**
 * How a value is written as JSON: a plain object, a list, a map, or an object tagged with its
 * concrete type.
 */
public enum JsonKind {
    OBJ,
    LIST,
    MAP,
    POLY_OBJ
}
