/*
 * Single-method factory building an Object from a request and a ContextHolder.
 */
package unnamed;

public interface SessionFactory {
    Object create(dramerex.cb3 request, ContextHolder adapterContext);
}
