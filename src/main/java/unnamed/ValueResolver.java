/*
 * Resolves an expression with flags and a ContextHolder; isReady reports readiness.
 */
package unnamed;

public interface ValueResolver {
   Object resolve(String expression, int flags, ContextHolder continuation);


   boolean isReady();
}
