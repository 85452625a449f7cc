/*
 * Single-method interface mapping a FutureCompleter to a result object.
 */
package unnamed;

public interface Transform {
    Object apply(FutureCompleter futureCompleter);
}
