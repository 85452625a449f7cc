/*
 * Suspending lookups that take a time value and a continuation and return an Object result.
 */
package unnamed;

public interface SuspendTimeSource {
    Object fetchAt(long time, Continuation continuation);

    Object lookupAt(long time, Continuation continuation);
}
