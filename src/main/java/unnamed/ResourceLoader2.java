/*
 * Contract for loading an object from a ContextHolder, and for disposing of an object.
 */
package unnamed;

public interface ResourceLoader2 {
   Object load(ContextHolder holder);

   void dispose(Object obj);
}
