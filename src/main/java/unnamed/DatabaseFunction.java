package unnamed;

/**
 * Work done against an open database inside a transaction; returns its result.
 */
public interface DatabaseFunction {
    Object apply(Object database);
}
