/*
 * Declares a value holder's size, current value, type and reset, with no behavior of its own.
 */
package unnamed;

public interface ValueHolder {
   int size();

   Object get();

   Class getType();

   void reset();
}
