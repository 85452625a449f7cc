/*
 * Two-argument operation on untyped values, returning an untyped result.
 */
package unnamed;

public interface BiOperation {
    Object apply(Object first, Object second);
}
